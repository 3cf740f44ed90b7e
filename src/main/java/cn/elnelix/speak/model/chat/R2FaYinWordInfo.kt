/*
 * Holds one word's scoring result and picks its display color from status; each color is parsed
 * lazily per instance.
 */
package cn.elnelix.speak.model.chat

import android.graphics.Color

data class R2FaYinWordInfo(
    var content: String? = "",
    var total_score : String? = "",
    var werr_msg : String? = "",
    var status : Int = 2,
    var index: String? = "",
    var global_index: String? = "",
){
    // 好
    private val COLOR_GOOD: Int by lazy { Color.parseColor("#80D324") }
    // 一般
    private val COLOR_YI_BAN: Int by lazy { Color.parseColor("#0B0B0B") }
    // 不好
    private val COLOR_BAD: Int by lazy { Color.parseColor("#F66887") }
    fun textColor(): Int {
        // Status 1 gives the good color and 3 the bad one; any other status, including the default
        // 2, gives the middle one.
        return when(status) {
            1 -> COLOR_GOOD
            3 -> COLOR_BAD
            else -> COLOR_YI_BAN
        }
    }
}
