/*
 * Builds the detail video screen. It inflates the layout and fills a DetailVideoContext with the
 * template, a player on the layout's video view, an optional download helper and the host's
 * listeners. It then builds a presenter tree, creates it on the root view and binds it to that
 * context, so every context field must be set before bind. The last child depends on the ad kind:
 * the app presenter for app ads, the H5 presenter otherwise. release undoes this by unbinding
 * first and then freeing the context.
 */
package com.kwad.sdk.detail;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.kwad.sdk.R;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.core.download.helper.ApkDownloadHelper;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.view.AdBaseFrameLayout;
import com.kwad.sdk.detail.base.DetailVideoContext;
import com.kwad.sdk.detail.player.DetailVideoPlayer;
import com.kwad.sdk.detail.video.CompleteAppPresenter;
import com.kwad.sdk.detail.video.CompleteH5Presenter;
import com.kwad.sdk.detail.video.DataFlowPresenter;
import com.kwad.sdk.detail.video.NetworkUnavailablePresenter;
import com.kwad.sdk.detail.video.VideoCoverPresenter;
import com.kwad.sdk.detail.video.VideoErrorPresenter;
import com.kwad.sdk.detail.video.VideoFirstFramePresenter;
import com.kwad.sdk.detail.video.VideoPlayListenerPresenter;
import com.kwad.sdk.detail.video.VideoPlayerPresenter;
import com.kwad.sdk.detail.video.VideoProgressPresenter;
import com.kwad.sdk.detail.video.VideoReportPresenter;
import com.kwad.sdk.mvp.Presenter;

/**
 * One ad's detail video screen, made by the host app: builds the view and its presenters, binds
 * them to a DetailVideoContext and starts playback unless the mobile-data tip waits for the user.
 */
public class DetailVideoScreen {
    private final DetailVideoContext detailContext = new DetailVideoContext();

    private final Presenter presenter = new Presenter();

    public DetailVideoScreen(Context context, AdTemplate adTemplate, KsNativeAd.AdInteractionListener adInteractionListener,
            KsNativeAd.VideoPlayListener videoPlayListener) {
        // Inflated without a parent, so the host attaches getView() to its own layout.
        AdBaseFrameLayout root = (AdBaseFrameLayout) LayoutInflater.from(context).inflate(R.layout.ksad_detail_video, null);
        AdInfo adInfo = AdTemplateHelper.getAdInfo(adTemplate);
        // An ad is an app ad only when downloadUrl is non-empty, and this one flag chooses both
        // the helper and the last presenter.
        boolean appAd = !TextUtils.isEmpty(adInfo.downloadUrl);
        this.detailContext.rootContainer = root;
        this.detailContext.adTemplate = adTemplate;
        this.detailContext.videoPlayer = new DetailVideoPlayer(root.findViewById(R.id.ksad_video_player), adInfo.videoUrl);
        // Non-app ads get a null helper, which sends clicks to the landing page.
        this.detailContext.apkDownloadHelper = appAd ? new ApkDownloadHelper(context, adTemplate) : null;
        this.detailContext.adInteractionListener = adInteractionListener;
        this.detailContext.videoPlayListener = videoPlayListener;
        // Children are created and bound in the order they are added here.
        this.presenter.addPresenter(new VideoPlayerPresenter());
        this.presenter.addPresenter(new VideoPlayListenerPresenter());
        this.presenter.addPresenter(new VideoReportPresenter());
        this.presenter.addPresenter(new VideoProgressPresenter());
        this.presenter.addPresenter(new VideoFirstFramePresenter());
        this.presenter.addPresenter(new VideoCoverPresenter());
        this.presenter.addPresenter(new VideoErrorPresenter());
        this.presenter.addPresenter(new NetworkUnavailablePresenter());
        this.presenter.addPresenter(new DataFlowPresenter());
        this.presenter.addPresenter(appAd ? new CompleteAppPresenter() : new CompleteH5Presenter());
        // create stores the root view that findViewById reads, so it must run before bind.
        this.presenter.create(root);
        this.presenter.bind(this.detailContext);
        // Behavior 2 means the data-flow tip waits for the user, so playback is not started here,
        // and any other value plays at once.
        if (adTemplate.mVideoPlayerStatus.mVideoPlayerBehavior != 2) {
            this.detailContext.videoPlayer.startPlay();
        }
    }

    public View getView() {
        return this.detailContext.rootContainer;
    }

    /** Unbinds the presenters and releases the player and the download helper. */
    public void release() {
        // Unbinding before the context is released means onUnbind can still reach the live player
        // and helper.
        this.presenter.unbind();
        this.detailContext.release();
    }
}
