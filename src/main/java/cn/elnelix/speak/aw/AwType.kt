/*
 * Widget types keyed by an integer code, with NONE as the fallback.
 */
package cn.elnelix.speak.aw

enum class AwType(val dbValue: Int) {
    NONE(0),
    TYPE_SMALL_CLOCK_NUM(1),
    TYPE_SMALL_CLOCK_DIAL(2);

    companion object {
        /**
         * For example, 2 maps to TYPE_SMALL_CLOCK_DIAL, while an unknown code such as 7 returns
         * NONE.
         */
        fun valueOfByInt(vv: Int): AwType {
            var rstType: AwType = AwType.NONE
            values().forEach {
                if (vv == it.dbValue) {
                    rstType = it
                    return@forEach
                }
            }
            return rstType
        }
    }
}
