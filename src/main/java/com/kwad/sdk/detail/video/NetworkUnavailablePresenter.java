/*
 * Shows a no-network view when the device is offline at bind time, and hides it once playback
 * starts or reports playing. When the device is online, the view is hidden and bind returns before
 * any play-state listener is added, so later play events never touch the view.
 */
package com.kwad.sdk.detail.video;

import android.view.View;

import com.ksad.download.utils.NetworkUtils;
import com.kwad.sdk.R;
import com.kwad.sdk.contentalliance.detail.video.VideoPlayStateListener;
import com.kwad.sdk.contentalliance.detail.video.VideoPlayStateListenerAdapter;
import com.kwad.sdk.detail.base.DetailVideoPresenter;

public class NetworkUnavailablePresenter extends DetailVideoPresenter {

    private View networkUnavailableView;

    private VideoPlayStateListener playStateListener = new VideoPlayStateListenerAdapter() {
        @Override
        public void onVideoPlayStart() {
            NetworkUnavailablePresenter.this.hideNetworkUnavailable();
        }

        @Override
        public void onVideoPlaying() {
            NetworkUnavailablePresenter.this.hideNetworkUnavailable();
        }
    };

    @Override
    protected void onBind() {
        super.onBind();
        if (NetworkUtils.isNetworkConnected(this.networkUnavailableView.getContext())) {
            this.networkUnavailableView.setVisibility(View.GONE);
            return;
        }
        // On the offline path the view stays visible until the player reports start or playing.
        this.networkUnavailableView.setVisibility(View.VISIBLE);
        this.detailContext.videoPlayer.addPlayStateListener(this.playStateListener);
    }

    @Override
    protected void onCreate() {
        this.networkUnavailableView = findViewById(R.id.ksad_video_network_unavailable);
    }

    /**
     * Returns early when the view is not visible, so repeated playing callbacks change nothing.
     */
    final void hideNetworkUnavailable() {
        if (this.networkUnavailableView.getVisibility() != View.VISIBLE) {
            return;
        }
        this.networkUnavailableView.setVisibility(View.GONE);
    }

    @Override
    protected void onUnbind() {
        this.detailContext.videoPlayer.removePlayStateListener(this.playStateListener);
    }
}
