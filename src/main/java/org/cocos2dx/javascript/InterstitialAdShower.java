/*
 * Shows the interstitial only when one exists and is flagged ready, recording a ShowInter
 * analytics event; otherwise records InterError and requests a new load.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import com.umeng.analytics.MobclickAgent;

final class InterstitialAdShower implements Runnable {
    @Override
    public void run() {
        if (AppActivity.iad != null && AppActivity.isShow) {
            Log.i("jswad", "int广告show");
            // Cleared before showAd so a second call cannot show the same ad.
            AppActivity.isShow = false;
            MobclickAgent.onEvent(AppActivity.context, "ShowInter", "vivoAPK");
            AppActivity.iad.showAd();
        } else {
            Log.i("jswad", "run: InterError");
            MobclickAgent.onEvent(AppActivity.context, "InterError", "vivoAPK");
            AppActivity.InitIntAds();
        }
    }
}
