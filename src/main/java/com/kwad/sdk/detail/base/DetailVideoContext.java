/*
 * Holds the state the detail video presenters share: the root view, ad template, optional download
 * helper, player and the host's listeners. Each presenter reads these fields after it binds.
 */
package com.kwad.sdk.detail.base;

import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.core.download.helper.ApkDownloadHelper;
import com.kwad.sdk.core.mvp.BaseCallerContext;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.view.AdBaseFrameLayout;
import com.kwad.sdk.detail.player.DetailVideoPlayer;

public class DetailVideoContext extends BaseCallerContext {

    public AdBaseFrameLayout rootContainer;

    public AdTemplate adTemplate;

    public ApkDownloadHelper apkDownloadHelper;

    public DetailVideoPlayer videoPlayer;

    public KsNativeAd.AdInteractionListener adInteractionListener;

    public KsNativeAd.VideoPlayListener videoPlayListener;

    /**
     * Releases the download helper only when one was set, then the player, which must be non-null
     * when this runs.
     */
    @Override
    public void release() {
        if (this.apkDownloadHelper != null) {
            this.apkDownloadHelper.release();
        }
        this.videoPlayer.release();
    }
}
