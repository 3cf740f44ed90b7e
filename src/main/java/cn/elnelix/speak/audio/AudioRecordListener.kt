/*
 * Declares callbacks for a standalone recording: start, saved path, error.
 */
package cn.elnelix.speak.audio

/**
 * 单独录音回调
 */
interface AudioRecordListener {
    fun onRecordStart()
    fun onRecordSuc(filePath: String)
    fun onRecordError(errMsg: String)
}
