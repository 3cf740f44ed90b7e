/*
 * Reads the channel from TurboHelper and turns any Exception into null, so ChnHelper moves on.
 */
package cn.elnelix.speak.init.chn

import android.content.Context
import com.kwai.monitor.payload.TurboHelper

/**
 * 渠道读取by ks
 */
class ChnReadByKs : ChnRead {

    override fun read(ctx: Context): String? {
        return try {
            TurboHelper.getChannel(ctx)
        }catch (e: Exception) {
            null
        }
    }

}
