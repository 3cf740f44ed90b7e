/*
 * Lists the display modes with fixed integer codes 1 to 4, and maps a stored code back to its
 * mode.
 */
package cn.elnelix.speak.init

/**
 * 显示模式
 */
enum class ViewMode(val num: Int) {
    UNKNOWN_MODE(1),//未知模式
    AGREED_MODE(2),//同意模式
    REJECTED_MODE(3),//拒绝模式
    VISITOR_MODE(4),//游客模式
    ;


    companion object {
        /**
         * Codes 1 to 4 map to their modes. Any other code, such as 0 or 5, falls back to
         * UNKNOWN_MODE instead of throwing.
         */
        fun valueOfByInt(vmNum: Int): ViewMode {
            when(vmNum) {
                1 -> {
                    return UNKNOWN_MODE
                }
                2 -> {
                    return AGREED_MODE
                }
                3 -> {
                    return REJECTED_MODE
                }
                4 -> {
                    return VISITOR_MODE
                }
            }

            return UNKNOWN_MODE
        }
    }

}
