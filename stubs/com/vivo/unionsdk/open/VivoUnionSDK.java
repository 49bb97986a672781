// Stand-in for the Vivo account SDK (not rebuilt here): signs in a local account whose id is made once and
// kept on the device; exit asks for confirmation in a dialog.
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;

import java.util.UUID;

public final class VivoUnionSDK {
    private static VivoAccountCallback accountCallback;

    private VivoUnionSDK() {
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        accountCallback = callback;
    }

    public static void login(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences("vivo_account", Activity.MODE_PRIVATE);
        String uid = prefs.getString("uid", null);
        if (uid == null) {
            uid = UUID.randomUUID().toString();
            prefs.edit().putString("uid", uid).apply();
        }
        accountCallback.onVivoAccountLogin(UUID.randomUUID().toString(), uid, UUID.randomUUID().toString());
    }

    public static void exit(Activity activity, VivoExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("确定要退出游戏吗？")
                .setPositiveButton("退出", (dialog, which) -> callback.onExitConfirm())
                .setNegativeButton("取消", (dialog, which) -> callback.onExitCancel())
                .setCancelable(false)
                .show();
    }
}
