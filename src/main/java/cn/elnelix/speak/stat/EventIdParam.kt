/*
 * Event-name constants: each value is the event id string recorded for one kind of event, grouped
 * by feature such as chat, AI speech, polishing, rewards, the tutorial funnel, API failures and
 * login.
 */
package cn.elnelix.speak.stat

object EventIdParam {

    const val UI_LAUNCH = "ui_launch"
    const val UI_CLICK = "ui_click"

    //聊天事件
    const val DIALOGUE = "dialogue"

    //ai说话
    const val AI_SPEAK = "ai_speak"
    const val AI_DIALOGUE = "ai_dialogue"

    //语音播放
    const val DIALOGUE_VOICE_PLAY = "dialogue_voice_paly"

    //语法发音润色
    const val POLISH = "polish"
    const val GRAMMER = "grammer"
    const val PRONOUNCE = "pronounce"

    //奖励事件
    const val REWARD = "reward"

    //用户说话
    const val SPEAK = "speak"

    //新手引导漏斗
    const val TUTORIAL_FUNNEL = "tutorial_funnel"

    const val QUERY = "query"

    const val API_CRASH = "api_crash"
    const val API_TIME_OUT = "api_time_out"

    //登录
    const val LOGIN = "login"
    const val BOUND = "bound"

}
