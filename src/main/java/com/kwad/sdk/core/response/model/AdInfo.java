/*
 * Plain data for one ad, filled in from outside. The nested AdBaseInfo and the report list start
 * non-null, so readers need no null checks for them.
 */
package com.kwad.sdk.core.response.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad's content. An app ad has a downloadUrl; any other ad opens landingPageUrl.
 */
public class AdInfo {
    public long adId;

    public AdBaseInfo adBaseInfo = new AdBaseInfo();

    public String actionText;

    public String videoUrl;

    /** In seconds. */
    public int videoDuration;

    public String videoCoverUrl;

    public VideoFrameInfo firstFrame;

    /** Played seconds at which a report is sent. */
    public List<Integer> playedReportSeconds = new ArrayList<>();

    /**
     * DetailVideoScreen treats a non-empty value as marking an app ad.
     */
    public String downloadUrl;

    public String landingPageUrl;

    public static class AdBaseInfo {
        public String appName;

        public String appIconUrl;

        /**
         * Used both to detect installation and to get the launch intent.
         */
        public String appPackageName;
    }
}
