/*
 * Contract for a speech recorder: attach a callback and activity, start, stop or cancel recording,
 * then destroy.
 */
package cn.elnelix.speak.audio

import android.content.Context
import androidx.fragment.app.FragmentActivity

/**
 * asr工具类接口
 */
interface AsrHelper {

    fun attachCallback(cb: AudioRecordCallback, act : FragmentActivity)

    fun startRecord(ctx: Context)

    fun stopRecord()

    fun cancel()

    fun destroy()

}
