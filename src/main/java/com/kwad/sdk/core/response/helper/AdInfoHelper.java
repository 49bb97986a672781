/*
 * Read-only accessors over AdInfo for the video screen, plus a fixed label for the
 * finished-download state.
 */
package com.kwad.sdk.core.response.helper;

import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.response.model.VideoFrameInfo;

import java.util.ArrayList;
import java.util.List;

public final class AdInfoHelper {
    private AdInfoHelper() {
    }

    public static String getActionBarText(AdInfo adInfo) {
        return adInfo.actionText;
    }

    public static String getDownloadFinishedText(AdTemplate adTemplate) {
        // The same constant label for every ad template.
        return "立即安装";
    }

    /** In seconds. */
    public static int getVideoDuration(AdInfo adInfo) {
        return adInfo.videoDuration;
    }

    /** Never null: an ad without a first frame gets one with no URL. */
    public static VideoFrameInfo getFirstFrame(AdInfo adInfo) {
        // The fallback also has zero width and height, so callers must handle an empty frame.
        return adInfo.firstFrame != null ? adInfo.firstFrame : new VideoFrameInfo();
    }

    public static String getVideoCoverUrl(AdInfo adInfo) {
        return adInfo.videoCoverUrl;
    }

    /** A new list on each call, since its caller removes the marks it has reported. */
    public static List<Integer> getPlayedReportSeconds(AdInfo adInfo) {
        // Copying keeps adInfo.playedReportSeconds whole, so a second screen for the same ad
        // starts with every mark.
        return new ArrayList<>(adInfo.playedReportSeconds);
    }
}
