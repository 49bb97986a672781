/*
 * Builds one JSON body per report from the action name, the ad's id and every key of the optional
 * extra object, then hands the POST to a single background thread. With only one thread, reports
 * are sent one at a time in the order they were made. Send failures and response codes are only
 * logged, and nothing is retried.
 */
package com.kwad.sdk.core.report;

import android.util.Log;

import com.kwad.sdk.core.response.model.AdTemplate;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * Sends each report as JSON (action, the ad's id, its values) by POST to the ad server, off the
 * UI thread.
 */
public class AdReportManager {
    private static final String TAG = "AdReportManager";

    /** The ad server's report URL (a setting). */
    public static String reportUrl = "http://localhost:8787/report";

    static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static void reportAdShow(AdTemplate adTemplate, JSONObject extra) {
        // Marks the page view as reported before queuing, so a caller can check mPvReported before
        // sending a second show report.
        adTemplate.mPvReported = true;
        report("adShow", adTemplate, extra);
    }

    public static void reportVideoPlayStart(AdTemplate adTemplate, JSONObject extra) {
        report("videoPlayStart", adTemplate, extra);
    }

    public static void reportVideoPlayEnd(AdTemplate adTemplate, JSONObject extra) {
        report("videoPlayEnd", adTemplate, extra);
    }

    public static void reportVideoPlayedSeconds(AdTemplate adTemplate, int seconds, JSONObject extra) {
        try {
            // The extra object passed in is changed. With null, a new one holds only the seconds,
            // for example {"playedSeconds":5}.
            extra = extra != null ? extra : new JSONObject();
            extra.put("playedSeconds", seconds);
        } catch (Exception e) {
            Log.e(TAG, "playedSeconds", e);
        }
        report("videoPlayedSeconds", adTemplate, extra);
    }

    public static void reportAdClick(AdTemplate adTemplate, JSONObject extra) {
        report("adClick", adTemplate, extra);
    }

    private static void report(String action, AdTemplate adTemplate, JSONObject extra) {
        final String body;
        try {
            JSONObject json = new JSONObject();
            json.put("action", action);
            // Set before extra is copied in, so an extra key named action or adId overwrites these
            // values.
            json.put("adId", adTemplate.adInfo.adId);
            if (extra != null) {
                for (Iterator<String> keys = extra.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    json.put(key, extra.get(key));
                }
            }
            // Serialized on the caller's thread, so later changes to extra do not reach the
            // request.
            body = json.toString();
        } catch (Exception e) {
            Log.e(TAG, action, e);
            return;
        }
        EXECUTOR.execute(() -> post(body));
    }

    private static void post(String body) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(reportUrl).openConnection();
            connection.setRequestMethod("POST");
            // setDoOutput lets getOutputStream carry the POST body.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            // getResponseCode finishes the request and waits for the status.
            Log.i(TAG, body + " -> " + connection.getResponseCode());
            connection.disconnect();
        } catch (Exception e) {
            Log.w(TAG, "report failed: " + body, e);
        }
    }
}
