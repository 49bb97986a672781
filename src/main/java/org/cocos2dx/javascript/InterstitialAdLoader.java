/*
 * Builds a fresh interstitial ad from AppActivity.iadId, stores it in AppActivity.iad and starts
 * loading; InterstitialAdListener sets isShow once it is ready.
 */
package org.cocos2dx.javascript;

import com.vivo.mobilead.interstitial.InterstitialAdParams;
import com.vivo.mobilead.interstitial.VivoInterstitialAd;

final class InterstitialAdLoader implements Runnable {
    @Override
    public void run() {
        InterstitialAdParams.Builder builder = new InterstitialAdParams.Builder(AppActivity.iadId);
        AppActivity.iad = new VivoInterstitialAd(AppActivity.ac, builder.build(), new InterstitialAdListener(this));
        AppActivity.iad.load();
    }
}
