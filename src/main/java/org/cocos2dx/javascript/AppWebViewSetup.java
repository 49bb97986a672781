/*
 * Builds the policy page overlay for AppActivity: inflates the webfile layout, loads one of six
 * policy URLs chosen from two PrivacyActivity flags and MyApplication.channel, and adds the view
 * to AppActivity's frame layout. The inflated view and its WebView are kept in AppActivity's
 * static fields so AppWebViewTeardown can later remove and destroy them, so this must run before
 * that teardown.
 */
package org.cocos2dx.javascript;

import android.view.LayoutInflater;
import android.webkit.WebView;

final class AppWebViewSetup implements Runnable {
    @Override
    public void run() {
        AppActivity.inflate = LayoutInflater.from(AppActivity.context).inflate(R.layout.webfile, null);
        AppActivity.mWebView = AppActivity.inflate.findViewById(R.id.webView);
        // isMelestudio picks the first or second policy set; within it, isGame picks the game
        // page, otherwise the channel picks between the two app pages.
        if (PrivacyActivity.isMelestudio) {
            if (PrivacyActivity.isGame) {
                AppActivity.mWebView.loadUrl("https://policy.example/game_policy_one.html");
            } else {
                if (MyApplication.channel.equals("honor"))//荣耀市场
                {
                    AppActivity.mWebView.loadUrl("https://policy.example/app_policy_one_honor.html");
                } else {
                    AppActivity.mWebView.loadUrl("https://policy.example/app_policy_one.html");
                }
            }
        } else {
            if (PrivacyActivity.isGame) {
                AppActivity.mWebView.loadUrl("https://policy.example/game_policy_two.html");
            } else {
                if (MyApplication.channel.equals("honor"))//荣耀市场
                {
                    AppActivity.mWebView.loadUrl("https://policy.example/app_policy_two_honor.html");
                } else {
                    AppActivity.mWebView.loadUrl("https://policy.example/app_policy_two.html");
                }
            }
        }
        AppActivity.mWebView.setWebViewClient(new AppWebViewClient(this));
        // Added last, so it draws above any views already in MFrameLayout.
        AppActivity.MFrameLayout.addView(AppActivity.inflate);
    }
}
