/*
 * Shows the H5 container with an action button after the video finishes, and turns a tap on it
 * into an ad click. onBind hides the container and registers a completion listener. On completion
 * the button text is set and the container is made visible and clickable. A click goes through the
 * download click handling with no download helper, then to the host's interaction listener.
 */
package com.kwad.sdk.detail.video;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kwad.sdk.R;
import com.kwad.sdk.contentalliance.detail.video.VideoPlayStateListener;
import com.kwad.sdk.contentalliance.detail.video.VideoPlayStateListenerAdapter;
import com.kwad.sdk.core.download.helper.AdDownloadClickHelper;
import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.detail.base.DetailVideoPresenter;

public class CompleteH5Presenter extends DetailVideoPresenter implements View.OnClickListener {

    AdTemplate adTemplate;

    private ViewGroup h5Container;

    private TextView h5OpenButton;

    private AdInfo adInfo;

    private VideoPlayStateListener playStateListener = new VideoPlayStateListenerAdapter() {
        @Override
        public void onVideoPlayCompleted() {
            CompleteH5Presenter.this.showH5Container();
        }
    };

    /**
     * The click listener is attached only here, so the container cannot be tapped through this
     * class before the video completes.
     */
    final void showH5Container() {
        this.h5OpenButton.setText(AdInfoHelper.getActionBarText(this.adInfo));
        this.h5Container.setOnClickListener(this);
        this.h5Container.setVisibility(View.VISIBLE);
    }

    private void handleAdClick() {
        // Passes null for the download helper, unlike the app presenter, which passes the
        // context's helper.
        AdDownloadClickHelper.handleClick(this.h5Container.getContext(), this.adTemplate, new CompleteH5ClickListener(this), null, false);
    }

    private void notifyAdClicked() {
        this.detailContext.adInteractionListener.onAdClicked(this.h5Container, null);
    }

    @Override
    protected void onBind() {
        super.onBind();
        this.adTemplate = this.detailContext.adTemplate;
        this.adInfo = AdTemplateHelper.getAdInfo(this.adTemplate);
        this.detailContext.videoPlayer.addPlayStateListener(this.playStateListener);
        this.h5Container.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate() {
        this.h5Container = findViewById(R.id.ksad_video_complete_h5_container);
        this.h5OpenButton = findViewById(R.id.ksad_h5_open);
    }

    @Override
    protected void onUnbind() {
        this.detailContext.videoPlayer.removePlayStateListener(this.playStateListener);
    }

    /**
     * There is no view check because the container is the only view registered with this listener.
     */
    @Override
    public void onClick(View view) {
        handleAdClick();
        notifyAdClicked();
    }
}
