/*
 * Destroys the current banner ad, if there is one, and marks the banner as not showing.
 */
package org.cocos2dx.javascript;

import android.util.Log;

final class BannerAdDestroyer implements Runnable {
    @Override
    public void run() {
        if (AppActivity.bannerAd != null) {
            AppActivity.bannerAd.destroy();
            AppActivity.bannerShow = false;
            Log.i("jswad", "banner广告destroy");
        }
    }
}
