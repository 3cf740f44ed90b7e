/*
 * Resolves the channel name by trying ChnReadBySelf, ChnReadByTt and ChnReadByKs in that order. It
 * keeps the first non-empty result, and uses CHN_DEFAULT when every reader gives nothing.
 */
package cn.elnelix.speak.init.chn

import android.content.Context
import cn.nb.base.bus.LogUtil

object ChnHelper {
    private const val TAG = "ChnHelper"
    const val CHN_DEFAULT = "huawei"

    fun readChn(ctx: Context): String {
        var chn = ""
        try {
            val readList = mutableListOf(ChnReadBySelf(), ChnReadByTt(), ChnReadByKs())
            for (tmp in readList) {
                val tmpRet = tmp.read(ctx)
                if (!tmpRet.isNullOrEmpty()) {
                    chn = tmpRet
                    break
                }
            }
        }catch (e: Exception) {
            LogUtil.e(TAG, "readChn(),渠道读取出错,errMsg=${e.message}")
        }

        if (chn.isEmpty()) {
            return CHN_DEFAULT
        }

        return chn
    }

}
