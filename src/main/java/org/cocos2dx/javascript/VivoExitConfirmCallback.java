/*
 * When the user confirms exit, finishes the activity and ends the process; cancelling leaves the
 * app running untouched.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import com.vivo.unionsdk.open.VivoExitCallback;

final class VivoExitConfirmCallback implements VivoExitCallback {
    @Override
    public void onExitConfirm() {
        AppActivity.ac.finish();
        System.exit(0);
        Log.i("jsw", "DoExit-1");
    }

    @Override
    public void onExitCancel() {
    }
}
