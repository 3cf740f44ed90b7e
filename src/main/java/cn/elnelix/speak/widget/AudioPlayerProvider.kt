/*
 * Each call returns AudioPlayer.getInstance for the stored context, to initialise the chat view's
 * audio player.
 */
package cn.elnelix.speak.widget

import android.content.Context

import cn.elnelix.speak.audio.AudioPlayer

/**
 * chatView.audioPlayer 的初始化
 */
class AudioPlayerProvider(private val context: Context) : () -> AudioPlayer {
    override fun invoke(): AudioPlayer = AudioPlayer.getInstance(context)
}
