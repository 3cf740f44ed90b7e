package cn.elnelix.speak.init.chn

import android.content.Context

/**
 * 渠道读取
 */
interface ChnRead {
    /**
     * 读取渠道
     */
    fun read(ctx: Context): String?
}
