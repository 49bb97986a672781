/*
 * Creates a new banner ad from AppActivity.bannerId with a 30-second refresh, stores it in
 * AppActivity.bannerAd so it can be destroyed later, and docks its view at the bottom center of
 * the frame layout.
 */
package org.cocos2dx.javascript;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.mobilead.banner.BannerAdParams;
import com.vivo.mobilead.banner.VivoBannerAd;

final class BannerAdLoader implements Runnable {
    @Override
    public void run() {
        BannerAdParams.Builder builder = new BannerAdParams.Builder(AppActivity.bannerId);
        builder.setRefreshIntervalSeconds(30);
        AppActivity.bannerAd = new VivoBannerAd(AppActivity.ac, builder.build(), new BannerAdListener(this));
        View adView = AppActivity.bannerAd.getAdView();
        // getAdView may return null; then nothing is added, but bannerAd has still been replaced.
        if (adView != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            AppActivity.MFrameLayout.addView(adView, params);
        }
    }
}
