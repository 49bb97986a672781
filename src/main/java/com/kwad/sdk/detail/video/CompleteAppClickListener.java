/*
 * Turns the app card's click callback into a click report, reading the ad template from the
 * presenter that created it.
 */
package com.kwad.sdk.detail.video;

import com.kwad.sdk.core.download.helper.AdDownloadClickHelper;
import com.kwad.sdk.core.report.AdReportManager;

/**
 * Sends the click report for the app card's click.
 */
class CompleteAppClickListener implements AdDownloadClickHelper.AdClickListener {
    private final CompleteAppPresenter presenter;

    CompleteAppClickListener(CompleteAppPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAdClicked() {
        // Passes no extra values, so the report carries only the action and the ad id.
        AdReportManager.reportAdClick(this.presenter.adTemplate, null);
    }
}
