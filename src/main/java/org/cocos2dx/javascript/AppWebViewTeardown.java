/*
 * Undoes AppWebViewSetup: detaches the overlay, destroys its WebView and clears the shared static
 * reference.
 */
package org.cocos2dx.javascript;

class AppWebViewTeardown implements Runnable {
    AppWebViewTeardown(AppActivity param) {
    }

    @Override
    public void run() {
        AppActivity.MFrameLayout.removeView(AppActivity.inflate);
        AppActivity.mWebView.destroy();
        AppActivity.mWebView = null;
    }
}
