// Stand-in for the Vivo ad SDK (not rebuilt here): loads while online; the ad is a plain dialog.
package com.vivo.mobilead.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VivoAdError;

/**
 * Loading only checks connectivity and showing opens a plain dialog, unlike the Vivo SDK, which
 * fetches and renders real ads.
 */
public class VivoInterstitialAd {
    private final Activity activity;
    private final InterstitialAdParams params;
    private final IAdListener listener;

    public VivoInterstitialAd(Activity activity, InterstitialAdParams params, IAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void load() {
        if (VivoAdManager.isOnline(activity)) {
            listener.onAdReady();
        } else {
            listener.onAdFailed(new VivoAdError(402, "no network"));
        }
    }

    public void showAd() {
        Dialog dialog = new Dialog(activity);
        TextView content = new TextView(activity);
        content.setText("插屏广告 " + params.posId);
        dialog.setContentView(content);
        dialog.setOnShowListener(d -> listener.onAdShow());
        dialog.setOnDismissListener(d -> listener.onAdClosed());
        dialog.show();
    }
}
