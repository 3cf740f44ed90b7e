package cn.elnelix.speak.audio

/**
 * 语音识别回调
 */
interface AudioRecordCallback {
    /**
     * 录音开始
     */
    fun onRecordStart()

    /**
     * 录音停止
     */
    fun onRecordStop()

    /**
     * 录音完成
     */
    fun onRecordSuc(recordResult: AudioRecordResult)

    /**
     * 录音失败
     */
    fun onRecordError(errMsg: String)

    /**
     * 录音取消
     */
    fun onRecordCancel()
}
