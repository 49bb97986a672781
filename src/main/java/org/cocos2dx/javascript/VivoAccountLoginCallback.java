/*
 * Handles account login results: a successful login stores the uid on the given AppActivity, while
 * cancel and logout are ignored.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import com.vivo.unionsdk.open.VivoAccountCallback;

class VivoAccountLoginCallback implements VivoAccountCallback {
    final AppActivity activity;

    VivoAccountLoginCallback(AppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVivoAccountLogin(String token, String uid, String authToken) {
        this.activity.mUid = uid;
        Log.i("jswad", "登录成功");
    }

    @Override
    public void onVivoAccountLoginCancel() {
    }

    @Override
    public void onVivoAccountLogout(int code) {
    }
}
