/*
 * Turns the landing-page panel's click callback into a click report, reading the ad template from
 * the presenter that created it.
 */
package com.kwad.sdk.detail.video;

import com.kwad.sdk.core.download.helper.AdDownloadClickHelper;
import com.kwad.sdk.core.report.AdReportManager;

/**
 * Sends the click report for the landing-page panel's click.
 */
class CompleteH5ClickListener implements AdDownloadClickHelper.AdClickListener {
    private final CompleteH5Presenter presenter;

    CompleteH5ClickListener(CompleteH5Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAdClicked() {
        // Passes no extra values, so the report carries only the action and the ad id.
        AdReportManager.reportAdClick(this.presenter.adTemplate, null);
    }
}
