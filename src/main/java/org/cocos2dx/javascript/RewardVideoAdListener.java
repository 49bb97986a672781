/*
 * Keeps AppActivity.isVideoLoad in step with the reward video: it becomes true only after a load
 * succeeds, and false after a failure, a limit, a playback error or a close. Both close paths
 * schedule a reload three seconds later through a Timer, whose task posts back to the UI handler
 * and reloads only if no video has loaded in the meantime. A fully watched video also calls the
 * script's VideoShowHandle on the GL thread.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import com.vivo.ad.video.VideoAdListener;

import java.util.Timer;

class RewardVideoAdListener implements VideoAdListener {
    RewardVideoAdListener(RewardVideoLoader param) {
    }

    @Override
    public void onVideoCached() {

    }

    @Override
    public void onRequestLimit() {
        AppActivity.isVideoLoad = false;
        Log.i("jswad", "限制视频请求");
    }

    // 广告加载完成
    @Override
    public void onAdLoad() {
        Log.i("jswad", "video广告加载成功");
        AppActivity.isVideoLoad = true;
    }

    // 广告请求错误
    @Override
    public void onAdFailed(String error) {
        Log.i("jswad", "video广告加载失败:" + error);
        AppActivity.isVideoLoad = false;
    }

    // 网络错误，链接不可用时回调该方法
    @Override
    public void onNetError(String error) {
        Log.i("jswad", "video广告网络错误:" + error);
        AppActivity.isVideoLoad = false;
    }

    // 视频播放开始时回调该方法
    @Override
    public void onVideoStart() {
        Log.i("jswad", "开始播放video广告");
    }

    // 视频播放完成时回调该方法
    @Override
    public void onVideoCompletion() {
        Log.i("jswad", "video广告播放完成");
    }

    // 触发请求广告的频次限制（一分钟内只能请求一次）
    @Override
    public void onFrequency() {
        Log.i("jswad", "频繁请求广告（一分钟内只能请求一次）");
        AppActivity.isVideoLoad = false;
    }

    @Override
    public void onRewardVerify() {
    }

    //视频播放错误
    @Override
    public void onVideoError(String errorMsg) {
        Log.i("jswad", "video播放错误:" + errorMsg);
        AppActivity.isVideoLoad = false;
        //视频时长超过服务器限制，请重新申请广告
        if (errorMsg.indexOf("video time limit") != -1) {
            AppActivity.InitRewardVideo();
        }
    }

    //视频播放时点击关闭按钮回调方法
    @Override
    public void onVideoClose(int type) {
        Log.i("jswad", "onVideoClose");
        AppActivity.isVideoLoad = false;
        // The delay is 3 * 1000 = 3000 ms, and each close creates its own Timer thread.
        new Timer().schedule(new RewardCloseDelayTask(this), 3 * 1000);

    }

    @Override
    public void onVideoCloseAfterComplete() {
        Log.i("jswad", "video广告播放完成后发放奖励");
        // The script call runs before isVideoLoad is cleared and before the reload is scheduled.
        AppActivity.cocos.runOnGLThread(new RewardShowJsCallback(this));
        AppActivity.isVideoLoad = false;
        new Timer().schedule(new RewardCompleteDelayTask(this), 3 * 1000);

    }
}
