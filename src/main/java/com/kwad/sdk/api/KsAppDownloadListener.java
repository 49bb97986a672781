/*
 * Callbacks for the states of an app ad's package download, from idle to installed.
 */
package com.kwad.sdk.api;

/**
 * Download state of an app ad's package, told on the UI thread.
 */
public interface KsAppDownloadListener {
    void onIdle();

    void onProgressUpdate(int progress);

    void onDownloadFinished();

    void onDownloadFailed();

    void onInstalled();
}
