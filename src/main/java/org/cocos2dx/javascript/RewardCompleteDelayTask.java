/*
 * Fires on a Timer thread and posts RewardCompleteReloadTask to the UI handler for the reload.
 */
package org.cocos2dx.javascript;

import java.util.TimerTask;

class RewardCompleteDelayTask extends TimerTask {
    RewardCompleteDelayTask(RewardVideoAdListener param) {
    }

    @Override
    public void run() {
        AppActivity.splashUIHandler.post(new RewardCompleteReloadTask(this));
    }
}
