// Stand-in for the Vivo account SDK (not rebuilt here): sign-in callbacks.
package com.vivo.unionsdk.open;

public interface VivoAccountCallback {
    void onVivoAccountLogin(String token, String uid, String authToken);

    void onVivoAccountLoginCancel();

    void onVivoAccountLogout(int code);
}
