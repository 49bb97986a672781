/*
 * Plays the reward video when one is loaded; otherwise tells the script through VideoFailHandle on
 * the GL thread and requests a fresh load.
 */
package org.cocos2dx.javascript;

import android.util.Log;

final class RewardVideoShower implements Runnable {
    @Override
    public void run() {
        if (AppActivity.mVivoVideoAd != null && AppActivity.isVideoLoad) {
            AppActivity.mVivoVideoAd.showAd(AppActivity.ac);
        } else {
            Log.i("jswad", "广告失败弹窗");
            AppActivity.cocos.runOnGLThread(new RewardFailJsCallback(this));
            AppActivity.InitRewardVideo();
        }
    }
}
