/*
 * Contract for a text-to-speech player: attach a callback and an activity, build a save path for
 * the text, then control playback, speed, pausing and teardown.
 */
package cn.elnelix.speak.audio

import androidx.fragment.app.FragmentActivity

interface TtsHelper {
    fun ttsAttachCallback(cb: AudioTtsPlayCallback, act: FragmentActivity)
    fun ttsBuildSavePath(text: String): String
    fun ttsStartPlay(text: String, savePath:String)
    fun ttsChangeSpeed(value: Float)
    fun ttsStopPlay()
    fun ttsPause()
    fun ttsResume()

    fun ttsCheckIsPaused(): Boolean
    fun ttsCheckIsPlaying(): Boolean

    fun ttsDestroy()
}
