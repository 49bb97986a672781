/*
 * Undoes PrivacyWebSetupTask: removes the overlay, destroys its WebView and nulls the static
 * field.
 */
package org.cocos2dx.javascript;

class PrivacyWebTeardown implements Runnable {
    PrivacyWebTeardown(PrivacyActivity param) {
    }

    @Override
    public void run() {
        PrivacyActivity.MFrameLayout.removeView(PrivacyActivity.inflate);
        PrivacyActivity.mWebView.destroy();
        PrivacyActivity.mWebView = null;
    }
}
