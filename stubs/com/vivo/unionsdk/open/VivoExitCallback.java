// Stand-in for the Vivo account SDK (not rebuilt here): the exit confirmation's answer.
package com.vivo.unionsdk.open;

public interface VivoExitCallback {
    void onExitConfirm();

    void onExitCancel();
}
