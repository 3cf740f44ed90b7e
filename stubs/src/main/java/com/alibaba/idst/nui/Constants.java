/*
 * Stand-in for com.alibaba.idst.nui.Constants (Alibaba NUI speech SDK, a native/cloud SDK no
 * registry serves): the enums the app passes to and receives from NativeNui.
 */
package com.alibaba.idst.nui;

public final class Constants {

    public enum ModeType { MODE_DIALOG, MODE_TTS }

    /** TYPE_P2T: push to talk, the dialog ends when the app calls stopDialog. */
    public enum VadMode { TYPE_P2T }

    public enum LogLevel { LOG_LEVEL_VERBOSE }

    public enum NuiEvent { EVENT_ASR_PARTIAL_RESULT, EVENT_ASR_RESULT, EVENT_ASR_ERROR }

    /** What the app's recorder should do: OPEN start capturing, PAUSE stop, CLOSE release. */
    public enum AudioState { STATE_OPEN, STATE_PAUSE, STATE_CLOSE }

    public enum NuiVprEvent { }

    private Constants() {
    }
}
