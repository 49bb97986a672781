/*
 * Decides at bind time whether playback waits for the user. On a connected network that is not
 * Wi-Fi it shows a tip with the video length and a play button; in every other case it hides the
 * tip. It also writes a behavior code, 1 or 2 depending on the branch, into the template's player
 * status. A play-state listener hides the tip once playback starts or reports playing, and tapping
 * the play button starts the player.
 */
package com.kwad.sdk.detail.video;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ksad.download.utils.NetworkUtils;
import com.kwad.sdk.R;
import com.kwad.sdk.contentalliance.detail.video.VideoPlayStateListener;
import com.kwad.sdk.contentalliance.detail.video.VideoPlayStateListenerAdapter;
import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.detail.base.DetailVideoPresenter;
import com.kwad.sdk.utils.TimeFormatUtils;

public class DataFlowPresenter extends DetailVideoPresenter implements View.OnClickListener {
    private ViewGroup dataFlowContainer;

    private ImageView playButton;

    private TextView playTip;

    private VideoPlayStateListener playStateListener = new VideoPlayStateListenerAdapter() {
        @Override
        public void onVideoPlayStart() {
            DataFlowPresenter.this.hideDataFlowTip();
        }

        @Override
        public void onVideoPlaying() {
            DataFlowPresenter.this.hideDataFlowTip();
        }
    };

    @Override
    protected void onBind() {
        super.onBind();
        // On a mobile data connection the user has to start playback manually
        if (!NetworkUtils.isNetworkConnected(this.dataFlowContainer.getContext()) || NetworkUtils.isWifiConnected(this.dataFlowContainer.getContext())) {
            // Reached when there is no connection at all or when Wi-Fi is up, and both cases hide
            // the tip.
            this.dataFlowContainer.setVisibility(View.GONE);
            this.detailContext.adTemplate.mVideoPlayerStatus.mVideoPlayerBehavior = 1;
        } else {
            // The duration from the ad info is multiplied by 1000 before formatting, so 15 becomes
            // 15000.
            int duration = AdInfoHelper.getVideoDuration(AdTemplateHelper.getAdInfo(this.detailContext.adTemplate));
            this.playTip.setText(TimeFormatUtils.formatDuration(duration * 1000));
            // The play button gets its listener only in this branch, so taps reach onClick only
            // when the tip was shown.
            this.playButton.setOnClickListener(this);
            this.detailContext.adTemplate.mVideoPlayerStatus.mVideoPlayerBehavior = 2;
            this.dataFlowContainer.setVisibility(View.VISIBLE);
        }
        // Registered in both branches; hideDataFlowTip returns early when the tip is already gone.
        this.detailContext.videoPlayer.addPlayStateListener(this.playStateListener);
    }

    @Override
    protected void onCreate() {
        this.dataFlowContainer = findViewById(R.id.ksad_data_flow_container);
        this.playButton = findViewById(R.id.ksad_data_flow_play_btn);
        this.playTip = findViewById(R.id.ksad_data_flow_play_tip);
    }

    final void hideDataFlowTip() {
        if (this.dataFlowContainer.getVisibility() != View.VISIBLE) {
            return;
        }
        this.dataFlowContainer.setVisibility(View.GONE);
    }

    @Override
    protected void onUnbind() {
        this.detailContext.videoPlayer.removePlayStateListener(this.playStateListener);
    }

    @Override
    public void onClick(View view) {
        if (view == this.playButton) {
            this.detailContext.videoPlayer.startPlay();
        }
    }
}
