/*
 * Shows an app card with icon, name and download button once the video finishes, and turns taps on
 * the card into ad clicks. onBind reads the template, ad info and download helper from the shared
 * context, hides the card and registers a play-state listener. The completion callback fills and
 * reveals the card and only then attaches the download listener, so from that point the button
 * label follows the download state. A tap on the card runs the download click handling and then
 * notifies the host listener. onCreate must run before onBind, since onBind uses the views it
 * finds.
 */
package com.kwad.sdk.detail.video;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.kwad.sdk.R;
import com.kwad.sdk.api.KsAppDownloadListener;
import com.kwad.sdk.contentalliance.detail.video.VideoPlayStateListener;
import com.kwad.sdk.contentalliance.detail.video.VideoPlayStateListenerAdapter;
import com.kwad.sdk.core.download.helper.AdDownloadClickHelper;
import com.kwad.sdk.core.download.helper.ApkDownloadHelper;
import com.kwad.sdk.core.download.helper.SimpleAppDownloadListener;
import com.kwad.sdk.core.imageloader.KSImageLoader;
import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.detail.base.DetailVideoPresenter;

public class CompleteAppPresenter extends DetailVideoPresenter implements View.OnClickListener {

    TextView downloadButton;

    AdInfo adInfo;

    AdTemplate adTemplate;

    private ApkDownloadHelper apkDownloadHelper;

    private ViewGroup appContainer;

    private ImageView appIcon;

    private TextView appName;

    /**
     * Completion is the only play event handled here, and it triggers showAppContainer.
     */
    private VideoPlayStateListener playStateListener = new VideoPlayStateListenerAdapter() {
        @Override
        public void onVideoPlayCompleted() {
            CompleteAppPresenter.this.showAppContainer();
        }
    };

    /**
     * Maps download states to button text: failure and idle restore the action text, a finished
     * download shows the finished text from the template, and an install shows a fixed open label.
     * Progress updates leave the text unchanged.
     */
    private KsAppDownloadListener downloadListener = new SimpleAppDownloadListener() {
        @Override
        public void onDownloadFailed() {
            CompleteAppPresenter.this.downloadButton.setText(AdInfoHelper.getActionBarText(CompleteAppPresenter.this.adInfo));
        }

        @Override
        public void onProgressUpdate(int progress) {
        }

        @Override
        public void onIdle() {
            CompleteAppPresenter.this.downloadButton.setText(AdInfoHelper.getActionBarText(CompleteAppPresenter.this.adInfo));
        }

        @Override
        public void onDownloadFinished() {
            CompleteAppPresenter.this.downloadButton.setText(AdInfoHelper.getDownloadFinishedText(CompleteAppPresenter.this.adTemplate));
        }

        @Override
        public void onInstalled() {
            CompleteAppPresenter.this.downloadButton.setText("立即打开");
        }
    };

    /**
     * Fills the card from adBaseInfo and resets the button to the action text before the download
     * listener is added, so a later download event overwrites that text.
     */
    final void showAppContainer() {
        KSImageLoader.loadAppIcon(this.appIcon, this.adInfo.adBaseInfo.appIconUrl, this.adTemplate, 12);
        this.appName.setText(this.adInfo.adBaseInfo.appName);
        this.downloadButton.setText(AdInfoHelper.getActionBarText(this.adInfo));
        // When the helper is absent, the label stays as the action text set above.
        if (this.apkDownloadHelper != null) {
            this.apkDownloadHelper.addAppDownloadListener(this.downloadListener);
        }
        this.appContainer.setOnClickListener(this);
        this.appContainer.setVisibility(View.VISIBLE);
    }

    private void handleAdClick() {
        AdDownloadClickHelper.handleClick(this.appContainer.getContext(), this.adTemplate, new CompleteAppClickListener(this), this.apkDownloadHelper, false);
    }

    private void notifyAdClicked() {
        this.detailContext.adInteractionListener.onAdClicked(this.appContainer, null);
    }

    @Override
    protected void onBind() {
        super.onBind();
        this.adTemplate = this.detailContext.adTemplate;
        this.adInfo = AdTemplateHelper.getAdInfo(this.adTemplate);
        this.apkDownloadHelper = this.detailContext.apkDownloadHelper;
        this.detailContext.videoPlayer.addPlayStateListener(this.playStateListener);
        // Hidden on every bind so a card shown for an earlier completion does not carry over.
        this.appContainer.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate() {
        this.appContainer = findViewById(R.id.ksad_video_complete_app_container);
        this.appIcon = findViewById(R.id.ksad_app_icon);
        this.appName = findViewById(R.id.ksad_app_name);
        this.downloadButton = findViewById(R.id.ksad_app_download);
    }

    @Override
    protected void onUnbind() {
        this.detailContext.videoPlayer.removePlayStateListener(this.playStateListener);
        // Mirrors the null check in showAppContainer, where the listener was added.
        if (this.apkDownloadHelper != null) {
            this.apkDownloadHelper.removeAppDownloadListener(this.downloadListener);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the card is registered with this listener, in showAppContainer. The click handling
        // runs before the host is notified.
        if (view == this.appContainer) {
            handleAdClick();
            notifyAdClicked();
        }
    }
}
