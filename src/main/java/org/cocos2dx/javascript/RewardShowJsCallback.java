/*
 * Runs VideoShowHandle on the Reward_Apk component of the Canvas node; it is posted to the GL
 * thread after a fully watched video.
 */
package org.cocos2dx.javascript;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

class RewardShowJsCallback implements Runnable {
    RewardShowJsCallback(RewardVideoAdListener param) {
    }

    @Override
    public void run() {
        Cocos2dxJavascriptJavaBridge.evalString("var node=cc.find(\"Canvas\");node.getChildByName(\"Reward_Apk\").getComponent(\"Reward_Apk\").VideoShowHandle();");
    }
}
