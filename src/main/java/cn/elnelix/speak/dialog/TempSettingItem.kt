/*
 * Holds one adjustable setting. Its type decides how valueNum steps on each change and how the
 * value is shown as text.
 */
package cn.elnelix.speak.dialog

data class TempSettingItem(
        var type: Int = 0,
        var title: String,
        var valueNum: Int = 0
) {

    /**
     * Types 3 to 8 toggle between 0 and 1. Type 2 steps from 1 to 5 and type 1 from 1 to 3, and
     * both wrap back to 1. For example, 5 on type 2 becomes 1, and 0 becomes 1. Any other type is
     * left unchanged.
     */
    fun changeValueNum() {
        when (type) {
            in 3..8 -> {
                valueNum = if (valueNum == 0) 1 else 0
            }
            2 -> {
                valueNum = if (valueNum < 5) valueNum + 1 else 1
            }
            1 -> {
                valueNum = if (valueNum < 3) valueNum + 1 else 1
            }
        }
    }

    fun text(): String {
        return when {
            type >= 3 -> {
                val s = "开"
                if (valueNum <= 0) "关" else s
            }
            type == 1 -> {
                when (valueNum) {
                    1 -> "初"
                    2 -> "中"
                    3 -> "高"
                    else -> "$valueNum"
                }
            }
            type == 2 -> {
                when (valueNum) {
                    1 -> "0.5"
                    2 -> "0.8"
                    3 -> "1.0"
                    4 -> "1.3"
                    5 -> "1.5"
                    else -> "$valueNum"
                }
            }
            else -> {
                "un_${type}_$valueNum"
            }
        }
    }

    /**
     * Reads valueNum as a speed step without checking type. For example, 4 gives 1.3f, and any
     * value outside 1 to 5 gives 1f.
     */
    fun type2ValueByExo(): Float {
        return when (valueNum) {
            1 -> 0.5f
            2 -> 0.8f
            3 -> 1.0f
            4 -> 1.3f
            5 -> 1.5f
            else -> 1f
        }
    }
}
