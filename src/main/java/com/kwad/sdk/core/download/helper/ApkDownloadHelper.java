/*
 * Tracks one app ad's package through idle, downloading, finished, installed and failed, and moves
 * between these states when the ad is clicked. onClick starts a background thread that streams
 * downloadUrl into a cache file and posts progress to the main looper, so every setState runs on
 * the main thread and notifies all listeners. checkInstalled runs before each click and each
 * listener registration, so an installed package takes priority over any download state. release
 * sets a flag that both the download loop and setState check, so posts that arrive late are
 * dropped.
 */
package com.kwad.sdk.core.download.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.kwad.sdk.api.KsAppDownloadListener;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Downloads an app ad's package into the app's cache: idle, downloading (progress), finished,
 * installed, or failed. Listeners hear each state on the UI thread, and the current one when added.
 */
public class ApkDownloadHelper {
    /**
     * State codes, each of which notifyState maps to one listener callback, with IDLE as the
     * default.
     */
    static final int IDLE = 0, DOWNLOADING = 1, FINISHED = 2, INSTALLED = 3, FAILED = 4;

    private final Context context;

    private final AdInfo adInfo;

    /**
     * Named by adId, so adId 42 gives ksad_42.apk in the cache dir, and FileOutputStream
     * overwrites it on each new download.
     */
    private final File apkFile;

    /**
     * Moves state changes from the download thread to the main thread, where the listeners are
     * called.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Copy-on-write, so a listener can remove itself during notification without disturbing the
     * loop.
     */
    private final List<KsAppDownloadListener> listeners = new CopyOnWriteArrayList<>();

    private int state = IDLE;

    private int progress;

    /**
     * Volatile because the download thread reads it while release sets it on another thread.
     */
    private volatile boolean released;

    public ApkDownloadHelper(Context context, AdTemplate adTemplate) {
        // Falls back to the given context when it has no application context.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.adInfo = AdTemplateHelper.getAdInfo(adTemplate);
        this.apkFile = new File(this.context.getCacheDir(), "ksad_" + this.adInfo.adId + ".apk");
    }

    public void addAppDownloadListener(KsAppDownloadListener listener) {
        checkInstalled();
        this.listeners.add(listener);
        // The new listener hears the current state at once, for example onProgressUpdate(37)
        // partway through a download.
        notifyState(listener);
    }

    public void removeAppDownloadListener(KsAppDownloadListener listener) {
        this.listeners.remove(listener);
    }

    /** Starts the download, starts the installer once finished, or opens the installed app. */
    public void onClick() {
        checkInstalled();
        if (this.state == INSTALLED) {
            Intent intent = this.context.getPackageManager().getLaunchIntentForPackage(this.adInfo.adBaseInfo.appPackageName);
            if (intent != null) {
                this.context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        } else if (this.state == FINISHED) {
            Intent intent = new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(Uri.fromFile(this.apkFile), "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.context.startActivity(intent);
        } else if (this.state != DOWNLOADING) {
            setState(DOWNLOADING, 0);
            new Thread(this::download, "ksad-download").start();
        }
    }

    private void download() {
        try {
            URLConnection connection = new URL(this.adInfo.downloadUrl).openConnection();
            // Returns -1 when the server sends no length, and then percent stays 0, so no progress
            // is posted before FINISHED.
            long total = connection.getContentLengthLong();
            long done = 0;
            int posted = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(this.apkFile)) {
                // read returns -1 at end of stream. The loop also stops once released, after which
                // the FINISHED post below is dropped by setState.
                for (int n; (n = in.read(buffer)) > 0 && !this.released; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    // For example, 4,194,304 of 8,388,608 bytes gives 50, and the long math keeps
                    // done * 100 from overflowing on large files.
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    // One update per percent, not one per buffer.
                    if (percent > posted) {
                        posted = percent;
                        // percent is a fresh local on each pass, so each post carries the value
                        // from that moment.
                        this.handler.post(() -> setState(DOWNLOADING, percent));
                    }
                }
            }
            this.handler.post(() -> setState(FINISHED, 100));
        } catch (Exception e) {
            Log.w("ApkDownloadHelper", "download failed: " + this.adInfo.downloadUrl, e);
            // Any exception from connecting, reading or writing ends in FAILED with progress 0.
            this.handler.post(() -> setState(FAILED, 0));
        }
    }

    private void checkInstalled() {
        try {
            // getPackageInfo throws when the package is absent, so reaching the next line means it
            // is installed.
            this.context.getPackageManager().getPackageInfo(this.adInfo.adBaseInfo.appPackageName, 0);
            // The guard keeps listeners from hearing onInstalled again on every check.
            if (this.state != INSTALLED) {
                setState(INSTALLED, 100);
            }
        } catch (Exception e) {
            // Not installed: the state stays.
        }
    }

    private void setState(int state, int progress) {
        // After release there are no state changes and no callbacks, including those already
        // posted by the download thread.
        if (this.released) {
            return;
        }
        this.state = state;
        this.progress = progress;
        for (KsAppDownloadListener listener : this.listeners) {
            notifyState(listener);
        }
    }

    private void notifyState(KsAppDownloadListener listener) {
        switch (this.state) {
            case DOWNLOADING: listener.onProgressUpdate(this.progress); break;
            case FINISHED: listener.onDownloadFinished(); break;
            case INSTALLED: listener.onInstalled(); break;
            case FAILED: listener.onDownloadFailed(); break;
            default: listener.onIdle();
        }
    }

    /** Stops the download and drops the listeners. */
    public void release() {
        this.released = true;
        // The download thread ends after its current read, when it sees released.
        this.listeners.clear();
    }
}
