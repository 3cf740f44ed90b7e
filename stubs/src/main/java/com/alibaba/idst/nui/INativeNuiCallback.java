/*
 * Stand-in for com.alibaba.idst.nui.INativeNuiCallback (Alibaba NUI speech SDK): what NativeNui
 * calls back during recognition, from its own worker thread.
 */
package com.alibaba.idst.nui;

public interface INativeNuiCallback {
    void onNuiEventCallback(Constants.NuiEvent event, int resultCode, int arg2, KwsResult kwsResult, AsrResult asrResult);

    /** Fill buffer with up to len bytes of 16-bit mono PCM; return the count, or -1 on failure. */
    int onNuiNeedAudioData(byte[] buffer, int len);

    void onNuiAudioStateChanged(Constants.AudioState state);

    void onNuiAudioRMSChanged(float value);

    void onNuiVprEventCallback(Constants.NuiVprEvent event);
}
