/*
 * Declares the host-facing native ad type and two listener interfaces that the detail screen
 * forwards clicks, shows and video playback events to.
 */
package com.kwad.sdk.api;

import android.view.View;

/**
 * A native ad as the host app sees it, with the listeners the host hands in.
 */
public interface KsNativeAd {
    interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);
    }

    interface VideoPlayListener {
        void onVideoPlayStart();

        void onVideoPlayComplete();

        void onVideoPlayError(int what, int extra);
    }
}
