/*
 * Maps the integer task types in task data to named cases, from 1 to 10, with 0 as the fallback.
 */
package cn.elnelix.speak.model.chat

enum class ChatTaskType(val type:Int) {
    T0_UNKNOWN(0),//未知
    T1_CHAT_EN_COUNT(1),//chat
    T2_TRANSLATE(2),//译
    T3_CHAT_TIPS(3),//查看提示
    T4_USED_YU_FA(4),//语法
    T5_USED_FA_YIN(5),//发音
    T6_USED_RUN_SE(6),//润色
    T7_WORDS_COUNT_ALL(7),//字数总计
    T8_FA_YIN_PING_CE(8),//发音评测
    T9_CHAT_TIME(9),//聊天时长
    T10_WORDS_COUNT_NEW(10),//新词
    ;
    companion object{
        /**
         * Any integer without a case, e.g. 11 or -1, returns T0_UNKNOWN instead of throwing.
         */
        fun valueOfByInt(tt:Int):ChatTaskType {
            return entries.firstOrNull{ it.type == tt } ?: T0_UNKNOWN
        }
    }
}
