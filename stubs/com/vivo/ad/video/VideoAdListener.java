// Stand-in for the Vivo ad SDK (not rebuilt here): reward video callbacks.
package com.vivo.ad.video;

public interface VideoAdListener {
    void onVideoCached();

    void onRequestLimit();

    void onAdLoad();

    void onAdFailed(String error);

    void onNetError(String error);

    void onVideoStart();

    void onVideoCompletion();

    void onFrequency();

    void onRewardVerify();

    void onVideoError(String errorMsg);

    void onVideoClose(int type);

    void onVideoCloseAfterComplete();
}
