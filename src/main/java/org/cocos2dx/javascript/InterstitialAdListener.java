/*
 * Tracks interstitial state through two AppActivity flags: isShow means a loaded ad is waiting to
 * be shown, and isShowInter means one is on screen. Showing hides the banner; closing starts
 * loading the next interstitial and adds the banner back, so each loaded ad is shown at most once.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;

class InterstitialAdListener implements IAdListener {
    InterstitialAdListener(InterstitialAdLoader param) {
    }
    @Override
    public void onAdReady() {
        Log.i("jswad", "int广告加载成功");
        AppActivity.isShow = true;
    }

    @Override
    public void onAdClick() {
        Log.i("jswad", "int广告被点击了");
    }

    @Override
    public void onAdShow() {
        // Cleared so the same ad is not shown again.
        AppActivity.isShow = false;
        AppActivity.isShowInter = true;
        AppActivity.bannerShow = false;
        Log.i("jswad", "int广告展示成功");
        AppActivity.HideBanner();
    }

    @Override
    public void onAdFailed(VivoAdError error) {
        Log.i("jswad", "int广告加载失败: " + error);
        AppActivity.isShow = false;
    }
    @Override
    public void onAdClosed() {
        AppActivity.isShow = false;
        AppActivity.isShowInter = false;
        Log.i("jswad", "int广告被关闭了");
        AppActivity.InitIntAds();
        AppActivity.AddBannerAds();
    }
}
