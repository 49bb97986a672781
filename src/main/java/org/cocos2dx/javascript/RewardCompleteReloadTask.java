/*
 * Requests a new reward video only if none is marked loaded, so no duplicate request is made.
 */
package org.cocos2dx.javascript;

class RewardCompleteReloadTask implements Runnable {
    RewardCompleteReloadTask(RewardCompleteDelayTask param) {
    }

    @Override
    public void run() {
        if (!AppActivity.isVideoLoad) {
            AppActivity.InitRewardVideo();
        }
    }
}
