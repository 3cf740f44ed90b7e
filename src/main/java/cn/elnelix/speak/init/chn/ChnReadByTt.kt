/*
 * Reads the channel from HumeSDK; any Exception becomes null, so ChnHelper falls through to the
 * next reader.
 */
package cn.elnelix.speak.init.chn

import android.content.Context
import com.bytedance.hume.readapk.HumeSDK

/**
 * 渠道读取by tt
 */
class ChnReadByTt : ChnRead {

    override fun read(ctx: Context): String? {
        return try {
            HumeSDK.getChannel(ctx)
        }catch (e: Exception) {
            null
        }
    }

}
