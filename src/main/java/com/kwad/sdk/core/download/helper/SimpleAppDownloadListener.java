/*
 * Gives every download state callback an empty body, so a subclass overrides only the states it
 * displays, and the rest, such as onIdle, do nothing.
 */
package com.kwad.sdk.core.download.helper;

import com.kwad.sdk.api.KsAppDownloadListener;

/**
 * A download listener that ignores every state; override the ones you need.
 */
public abstract class SimpleAppDownloadListener implements KsAppDownloadListener {
    @Override
    public void onIdle() {
    }

    @Override
    public void onProgressUpdate(int progress) {
    }

    @Override
    public void onDownloadFinished() {
    }

    @Override
    public void onDownloadFailed() {
    }

    @Override
    public void onInstalled() {
    }
}
