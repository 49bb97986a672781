/*
 * Keeps every link the policy page follows loading inside the same WebView instead of another app.
 */
package org.cocos2dx.javascript;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class PrivacyWebViewClient extends WebViewClient {
    PrivacyWebViewClient(PrivacyWebSetupTask param) {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
