/*
 * Builds ExoPlayer instances for audio playback. Each call returns a new player that the caller
 * owns and must release.
 */
package cn.elnelix.speak.utils

import android.content.Context
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes

object ExoPlayerUtils {

    fun createExoPlayer(ctx: Context): ExoPlayer {
        val attrs = AudioAttributes.Builder()
            .setUsage(C.USAGE_MEDIA)
            .setContentType(C.AUDIO_CONTENT_TYPE_SPEECH)
            .build()
        return ExoPlayer.Builder(ctx.applicationContext)
            .setAudioAttributes(attrs, false)
            .build()
    }
}
