/*
 * Calls VideoFailHandle on the Reward_Apk component under the Canvas node; it is posted to the GL
 * thread.
 */
package org.cocos2dx.javascript;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

class RewardFailJsCallback implements Runnable {
    RewardFailJsCallback(RewardVideoShower param) {
    }

    @Override
    public void run() {
        Cocos2dxJavascriptJavaBridge.evalString("var node=cc.find(\"Canvas\");node.getChildByName(\"Reward_Apk\").getComponent(\"Reward_Apk\").VideoFailHandle();");
    }
}
