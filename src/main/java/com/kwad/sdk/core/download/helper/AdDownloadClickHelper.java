/*
 * Sends an ad click either to the ad's ApkDownloadHelper or to a view intent for the landing page,
 * and then notifies the click listener, even when opening the page failed.
 */
package com.kwad.sdk.core.download.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdTemplate;

/**
 * Handles a click on an ad: an app ad's download helper takes it, any other ad opens its landing
 * page; then the click listener is told.
 */
public class AdDownloadClickHelper {

    public interface AdClickListener {
        void onAdClicked();
    }

    public static void handleClick(Context context, AdTemplate adTemplate, AdClickListener listener,
            ApkDownloadHelper helper, boolean openLandingPage) {
        // A null helper or a true openLandingPage sends the click to the landing page, for example
        // for a non-app ad whose screen has no helper.
        if (helper != null && !openLandingPage) {
            helper.onClick();
        } else {
            String url = AdTemplateHelper.getAdInfo(adTemplate).landingPageUrl;
            try {
                // NEW_TASK lets a context that is not an activity start the view, and a missing
                // handler or bad URL is only logged.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (Exception e) {
                Log.w("AdDownloadClickHelper", "cannot open " + url, e);
            }
        }
        if (listener != null) {
            listener.onAdClicked();
        }
    }
}
