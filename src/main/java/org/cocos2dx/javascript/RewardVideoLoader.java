/*
 * Creates a new reward video ad from AppActivity.videoId, stores it in mVivoVideoAd and starts
 * loading; RewardVideoAdListener reports the result through isVideoLoad.
 */
package org.cocos2dx.javascript;

import com.vivo.mobilead.video.VideoAdParams;
import com.vivo.mobilead.video.VivoVideoAd;

final class RewardVideoLoader implements Runnable {
    @Override
    public void run() {
        VideoAdParams.Builder builder = new VideoAdParams.Builder(AppActivity.videoId);
        AppActivity.mVivoVideoAd = new VivoVideoAd(AppActivity.ac, builder.build(), new RewardVideoAdListener(this));
        AppActivity.mVivoVideoAd.loadAd();
    }
}
