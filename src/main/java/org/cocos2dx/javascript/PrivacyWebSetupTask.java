/*
 * Builds the policy page overlay for PrivacyActivity: inflates the webfile layout, loads one of
 * six policy URLs and adds the view to PrivacyActivity's frame layout. The same flags and
 * MyApplication.channel choose the page as in AppWebViewSetup, but the views are kept in
 * PrivacyActivity's static fields so PrivacyWebTeardown can remove them, so this setup must run
 * before that teardown.
 */
package org.cocos2dx.javascript;

import android.view.LayoutInflater;
import android.webkit.WebView;

class PrivacyWebSetupTask implements Runnable {
    PrivacyWebSetupTask(PrivacyActivity param) {
    }

    @Override
    public void run() {
        PrivacyActivity.inflate = LayoutInflater.from(PrivacyActivity.context).inflate(R.layout.webfile, null);
        PrivacyActivity.mWebView = PrivacyActivity.inflate.findViewById(R.id.webView);
        // isMelestudio picks the first or second policy set; isGame then chooses the game page,
        // otherwise the channel picks the app page.
        if (PrivacyActivity.isMelestudio) {
            if (PrivacyActivity.isGame) {
                PrivacyActivity.mWebView.loadUrl("https://policy.example/game_policy_one.html");
            } else {
                if (MyApplication.channel.equals("honor"))//荣耀市场
                {
                    PrivacyActivity.mWebView.loadUrl("https://policy.example/app_policy_one_honor.html");
                } else {
                    PrivacyActivity.mWebView.loadUrl("https://policy.example/app_policy_one.html");
                }
            }
        } else {
            if (PrivacyActivity.isGame) {
                PrivacyActivity.mWebView.loadUrl("https://policy.example/game_policy_two.html");
            } else {
                if (MyApplication.channel.equals("honor"))//荣耀市场
                {
                    PrivacyActivity.mWebView.loadUrl("https://policy.example/app_policy_two_honor.html");
                } else {
                    PrivacyActivity.mWebView.loadUrl("https://policy.example/app_policy_two.html");
                }
            }
        }
        PrivacyActivity.mWebView.setWebViewClient(new PrivacyWebViewClient(this));
        PrivacyActivity.MFrameLayout.addView(PrivacyActivity.inflate);
    }
}
