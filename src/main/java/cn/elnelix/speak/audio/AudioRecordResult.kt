package cn.elnelix.speak.audio

/**
 * 语音识别返回结果
 */
data class AudioRecordResult(
    var text: String,
    var duration: Long = 0,
    var savePath: String? = null
)
