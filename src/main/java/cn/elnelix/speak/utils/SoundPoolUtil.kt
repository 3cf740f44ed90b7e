/*
 * Plays one sound at a time through a single shared MediaPlayer, from either a raw resource or a
 * file, and releases it when an attached lifecycle owner is destroyed. Each start call is ignored
 * while the current player is playing. Otherwise it replaces the field with a new player whose
 * prepared listener starts playback and whose completion listener stops and resets it, then
 * notifies the optional MediaPlayListener. pause, resume and stop act on whatever player the field
 * holds at that moment.
 */
package cn.elnelix.speak.utils

import android.media.MediaPlayer
import android.net.Uri

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import cn.elnelix.speak.core.AppConstants

import com.blankj.utilcode.util.LogUtils

import java.io.File

object SoundPoolUtil: DefaultLifecycleObserver {

    private var mMediaPlayer: MediaPlayer? = null

    /**
     * Call this before playback so that onDestroy can release the player when the owner is
     * destroyed.
     */
    fun attachLifecycle(owner: LifecycleOwner){
        owner.lifecycle.addObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        mMediaPlayer?.release()
        // a released player must not be queried again
        mMediaPlayer = null
    }

    /**
     * mediapalyer播放声音
     * @param name Int
     * @param media MediaPlayListener
     */
    fun startMediaPlaySound(name: Int, media: MediaPlayListener? = null) {
        // A paused or finished player passes this check, and the field is overwritten with a new
        // player.
        if (mMediaPlayer != null && mMediaPlayer!!.isPlaying) {
            return
        }

        // name is a raw resource id. create returns null on failure, and the null-safe calls below
        // then do nothing.
        mMediaPlayer?.release()
        mMediaPlayer = MediaPlayer.create(AppConstants.context, name)
        mMediaPlayer?.apply {
            setOnPreparedListener {
                LogUtils.i("mMediaPlayer = setOnPreparedListener")
                mMediaPlayer?.start()
            }
        }

        mMediaPlayer?.setOnCompletionListener {
            LogUtils.i("mMediaPlayer = setOnCompletionListener")
            it?.stop()
            it?.reset()
            // Clearing the field means the next start call builds a new player instead of checking
            // a reset one.
            mMediaPlayer = null
            media?.playCompleted()
        }
    }

    /**
     * mediapalyer播放声音
     * @param isLoop Boolean
     * @param file File
     * @param mediaListener MediaPlayListener
     */
    fun startPlaySound(isLoop:Boolean,file: File?, mediaListener: MediaPlayListener? = null) {
        if (mMediaPlayer != null && mMediaPlayer!!.isPlaying) {
            return
        }

        mMediaPlayer?.release()
        mMediaPlayer = MediaPlayer.create(AppConstants.context, Uri.fromFile(file))
        // A looping player does not fire its completion listener, so playCompleted runs only when
        // isLoop is false.
        mMediaPlayer?.isLooping = isLoop
        mMediaPlayer?.setOnPreparedListener {
            mediaListener?.start()
            mMediaPlayer?.start()
        }
        // Like the resource path, this listener clears the field after resetting the player.
        mMediaPlayer?.setOnCompletionListener {
            it?.stop()
            it?.reset()
            mMediaPlayer = null
            mediaListener?.playCompleted()
        }
    }

    /**
     * 暂停播放
     */
    fun pauseMediaPlaySound() {
        if (mMediaPlayer != null && mMediaPlayer!!.isPlaying) {
            LogUtils.i("mMediaPlayer = pausePlaySound")
            mMediaPlayer?.pause()
        }
    }

    /**
     * 继续播放
     */
    fun resumeMediaPlaySound() {
        if (mMediaPlayer != null && mMediaPlayer != null && !mMediaPlayer!!.isPlaying) {
            LogUtils.i("mMediaPlayer = resumePlaySound")
            mMediaPlayer?.start()
        }
    }

    /**
     * 停止播放
     */
    fun stopMediaPlaySound() {
        if (mMediaPlayer != null && mMediaPlayer!!.isPlaying) {
            LogUtils.i("mMediaPlayer = stopPlaySound")
            mMediaPlayer?.stop()
            mMediaPlayer?.reset()
        }
        // The field is cleared even when the player was paused or idle, so the next start call
        // always creates a new player.
        mMediaPlayer?.release()
        mMediaPlayer = null
    }

    const val SAY_HI = "say_hi"

    /**
     * start is called only by startPlaySound, once its player is prepared; playCompleted is called
     * by both start methods when playback finishes.
     */
    interface MediaPlayListener {
        fun start()
        fun playCompleted()
    }
}
