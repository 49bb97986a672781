// Stand-in for the Vivo ad SDK (not rebuilt here): the banner is a plain view, shown once attached; destroy removes it.
package com.vivo.mobilead.banner;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VivoAdError;

/**
 * Reports ready at once while online and shows a local TextView of the position id, unlike the
 * Vivo SDK, which fetches ads over the network.
 */
public class VivoBannerAd {
    private final TextView adView;

    public VivoBannerAd(Activity activity, BannerAdParams params, IAdListener listener) {
        if (!VivoAdManager.isOnline(activity)) {
            adView = null;
            listener.onAdFailed(new VivoAdError(402, "no network"));
            return;
        }
        adView = new TextView(activity);
        adView.setText("广告 banner " + params.posId);
        adView.setTextColor(Color.WHITE);
        adView.setBackgroundColor(Color.rgb(0x2e, 0x7d, 0x32));
        adView.setPadding(24, 16, 24, 16);
        adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                listener.onAdShow();
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
            }
        });
        listener.onAdReady();
    }

    public View getAdView() {
        return adView;
    }

    public void destroy() {
        if (adView != null && adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
    }
}
