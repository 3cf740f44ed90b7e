/*
 * Stand-in for com.alibaba.idst.nui.INativeTtsCallback (Alibaba NUI speech SDK): what NativeNui
 * calls back during synthesis.
 */
package com.alibaba.idst.nui;

public interface INativeTtsCallback {

    enum TtsEvent { TTS_EVENT_START, TTS_EVENT_END, TTS_EVENT_PAUSE, TTS_EVENT_RESUME, TTS_EVENT_ERROR }

    void onTtsEventCallback(TtsEvent event, String taskId, int retCode);

    /** data: 16-bit mono PCM at the "sample_rate" parameter. */
    void onTtsDataCallback(String info, int infoLen, byte[] data);

    void onTtsVolCallback(int volume);
}
