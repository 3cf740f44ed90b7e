/*
 * Defines the sink a recording thread feeds with captured PCM: onStart before any write, data
 * through writeData or writeShortData, then onStop.
 */
package cn.elnelix.speak.audio.self

import cn.elnelix.speak.audio.AudioRecordConfig
import cn.elnelix.speak.audio.AudioRecordParam

abstract class AudioReceiver(
    val arConfig: AudioRecordConfig,
    val arParam: AudioRecordParam,
) {

    abstract fun onStart()
    abstract fun onStop()

    /**
     * 写入音频pcm数据
     */
    abstract fun writeData(buffer: ByteArray, rec: Int)

    open fun writeShortData(buffer: ShortArray, rec: Int) {}
}
