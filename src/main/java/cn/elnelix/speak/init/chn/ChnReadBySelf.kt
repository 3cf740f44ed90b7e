/*
 * Reads the channel from the ChannelInfo that ApkSignatureUtil returns. A null info or any
 * Exception yields null, which makes ChnHelper try the next reader.
 */
package cn.elnelix.speak.init.chn

import android.content.Context
import cn.elnelix.speak.v1.util.ApkSignatureUtil
import cn.elnelix.speak.player.ChannelInfo

/**
 * 渠道读取by 自己
 */
class ChnReadBySelf : ChnRead {

    override fun read(ctx: Context): String? {
        return try {
            val info: ChannelInfo? = ApkSignatureUtil.getChannelInfo(ctx)
            info?.chn
        }catch (e: Exception) {
            null
        }
    }

}
