/*
 * Holds storage sizes in bytes and formats used and free space as gigabytes, dividing by 1024³,
 * with two decimals; totalSize is not shown.
 */
package cn.elnelix.speak.model

import com.blankj.utilcode.util.NumberUtils

data class SDCardUsedInfo(var totalSize: Long, var freeSize: Long, var usedSize: Long) {
    fun toStr(): String {
        return "已使用：${
            NumberUtils.format(
                usedSize / (1024f * 1024f * 1024f),
                2
            )
        }GB,剩于：${
            NumberUtils.format(
                freeSize / (1024f * 1024f * 1024f),
                2
            )
        }GB"
    }
}
