/*
 * Caches the caller context as a DetailVideoContext on bind, so subclasses read detailContext only
 * after calling super.onBind().
 */
package com.kwad.sdk.detail.base;

import com.kwad.sdk.mvp.Presenter;

public class DetailVideoPresenter extends Presenter {
    public DetailVideoContext detailContext;

    @Override
    protected void onBind() {
        this.detailContext = (DetailVideoContext) getCallerContext();
    }
}
