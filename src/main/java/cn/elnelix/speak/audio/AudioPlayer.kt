/*
 * Wraps a lazily created ExoPlayer that plays one local file or network URI at a time, and keeps a
 * play state (0 stopped, 1 playing, 2 paused) that is pushed to an optional listener. Player
 * callbacks move the state to playing or stopped, pause and stopPlay set it directly, and the
 * owner's destroy event stops and releases the player.
 */
package cn.elnelix.speak.audio

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import cn.elnelix.speak.core.AppConstants
import cn.elnelix.speak.utils.ExoPlayerUtils
import cn.elnelix.speak.utils.MyToastUtils
import cn.nb.base.bus.LogUtil
import com.blankj.utilcode.util.FileUtils
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

/**
 * 支持播放 网络/本地 音频的播放器
 * 播放状态：0=停止，1=播放中，2=暂停
 */
class AudioPlayer private constructor(private val ctx: Context) : DefaultLifecycleObserver, Player.Listener {
    companion object {
        private const val TAG = "Exo_Audio_Player"

        /**
         * Builds a new instance on every call; nothing is cached, so each caller owns its own
         * player.
         */
        fun getInstance(ctx: Context): AudioPlayer {
            return AudioPlayer(ctx)
        }
    }

    interface OnPlayStateChangedListener {
        fun onPlayStateChanged(st: Int)
    }

    //点读播放工具
    private val exoPlayer: ExoPlayer by lazy {
        ExoPlayerUtils.createExoPlayer(ctx).apply {
            //不循环播放
            repeatMode = Player.REPEAT_MODE_OFF
            //音量
            volume = 1f
        }
    }
    private val abPlayState = AtomicInteger(0)
    private var mOnPlayStateCallback: OnPlayStateChangedListener? = null

    /**
     * 配置播放状态回调
     */
    fun attachLifecycle(owner: LifecycleOwner, playCallback: OnPlayStateChangedListener? = null) {
        // Call this before startPlay: without these registrations the player's callbacks never
        // reach this class, and onDestroy never releases the player.
        owner.lifecycle.addObserver(this)
        exoPlayer.addListener(this)
        mOnPlayStateCallback = playCallback
    }

    private fun changePlayState(st: Int) {
        abPlayState.set(st)
        mOnPlayStateCallback?.onPlayStateChanged(abPlayState.get())
    }

    /**
     * 播放器是否做好了准备
     */
    private fun checkIsPrepared(): Boolean {
        return exoPlayer.playbackState == Player.STATE_READY
    }

    /**
     * 目前是否是暂停状态
     */
    fun checkIsPaused(): Boolean {
        return abPlayState.get() == 2
    }

    /*
     * 目前是否是播放状态
     */
    fun checkIsPlaying(): Boolean {
        // Either source counts, so a stored 1 keeps this true while the player is buffering after
        // playback had started.
        return exoPlayer.isPlaying || abPlayState.get() == 1
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        mOnPlayStateCallback = null
        exoPlayer.removeListener(this)
        exoPlayer.stop()
        exoPlayer.release()
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // Only the start of playback is recorded here; a false value is left to pause, end of
        // media or stopPlay to reflect.
        if (isPlaying) {
            changePlayState(1)
        }
        LogUtil.i(TAG, "onIsPlayingChanged(),isPlaying=$isPlaying")
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        when (playbackState) {
            Player.STATE_IDLE -> LogUtil.i(TAG, "onPlaybackStateChanged_初始状态()")
            Player.STATE_BUFFERING -> LogUtil.i(TAG, "onPlaybackStateChanged_缓冲中()")
            Player.STATE_READY -> LogUtil.i(TAG, "onPlaybackStateChanged_准备完成()")
            Player.STATE_ENDED -> {
                changePlayState(0)
                LogUtil.i(TAG, "onPlaybackStateChanged_播放结束()")
            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        LogUtil.e(TAG, "onPlayerError(),errCode=${error.errorCode},errMsg=${error.message}")
        changePlayState(0)
    }

    /**
     * ######################################[PUBLIC METHODS]######################################
     */

    /**
     * 暂停
     */
    fun pause() {
        if (checkIsPlaying()) {
            exoPlayer.pause()
            changePlayState(2)
        }
    }

    /**
     * 恢复播放
     */
    fun resume() {
        // No state is set here; state 1 arrives through onIsPlayingChanged once playback actually
        // starts.
        if (checkIsPrepared() || checkIsPaused()) {
            exoPlayer.play()
        }
    }

    /**
     * 播放音频path 可以是 网络 也可以是 本地
     * @param uri 音频文件地址
     */
    fun startPlay(uri: String?) {
        if (uri.isNullOrEmpty()) return
        // Only paths beginning with the separator, such as /sdcard/a.mp3, are checked as local
        // files; other strings, such as http URLs, go straight to the player.
        if (uri.startsWith(File.separator) && !FileUtils.isFileExists(uri)) {
            if (AppConstants.isDebugMode()) MyToastUtils.showToast("文件不存在~")
            LogUtil.e(TAG, "startPlay(),文件不存在,uri=$uri")
            return
        }
        //设置参数
        exoPlayer.setMediaItem(MediaItem.fromUri(uri))
        // With playWhenReady set, playback begins by itself once prepare has finished loading.
        exoPlayer.playWhenReady = true
        exoPlayer.prepare()
    }

    /**
     * 停止点读播放
     */
    fun stopPlay() {
        exoPlayer.stop()
        // Reports 0 even when nothing was playing, so the listener may receive a repeated 0.
        changePlayState(0)
    }

    /**
     * 变更播放速度
     */
    fun changeSpeed(value: Float) {
        exoPlayer.setPlaybackSpeed(value)
    }
}
