/*
 * Receives banner ad callbacks and keeps AppActivity.bannerShow in step: set when the ad appears,
 * cleared on failure or close; ready and click are only logged.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;

class BannerAdListener implements IAdListener {
    /**
     * The loader argument is not stored.
     */
    BannerAdListener(BannerAdLoader param) {
    }

    @Override
    public void onAdReady() {
        Log.i("jswad", "banner广告准备好了");
    }

    @Override
    public void onAdFailed(VivoAdError vivoAdError) {
        Log.i("jswad", "banner广告加载失败:" + vivoAdError);
        AppActivity.bannerShow = false;
    }

    @Override
    public void onAdShow() {
        Log.i("jswad", "banner广告展示了");
        // Set only when the ad actually appears, not when it becomes ready.
        AppActivity.bannerShow = true;
    }

    @Override
    public void onAdClick() {
        Log.i("jswad", "banner广告被点击了");
    }

    @Override
    public void onAdClosed() {
        AppActivity.bannerShow = false;
        Log.i("jswad", "banner广告关闭了");
    }
}
