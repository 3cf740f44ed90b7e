/*
 * Property keys and the page names used as their values, grouped by the kind of event they go
 * with.
 */
package cn.elnelix.speak.stat

object EventValueParam {

    /**
     * These keys are shared by page view and click events. The PAGE_ constants below are Chinese
     * page and dialog names that serve as values, not keys.
     */
    const val PAGE_NAME = "page_name"
    const val ELEMENT_NAME = "element_name"
    const val FROM_PAGE = "from_page"

    const val PROP = "prop"

    //page类型
    //主页
    const val PAGE_MAIN = "主页"
    //登录
    const val PAGE_LOGIN = "登录页"
    //一键登录
    const val PAGE_QUICK_LOGIN = "一键登录页"
    //个人中心页
    const val PAGE_INFO = "个人中心页"
    //账号管理页
    const val PAGE_ACCOUNT = "账号管理"
    //对话页
    const val PAGE_CHAT = "对话页"
    //弹窗
    //对话提示弹窗
    const val PAGE_CHAT_NOTICE_DIALOG = "对话提示弹窗"
    //对话结束弹窗
    const val PAGE_CHAT_OVER_DIALOG = "对话结束弹窗"
    //对话时长弹窗
    const val PAGE_DURATION_DIALOG = "时长展示弹窗"
    //对话时长不够弹窗
    const val PAGE_DURATION_OVER_DIALOG = "对话时长不够弹窗"
    //对话设置弹窗
    const val PAGE_SETTING_DIALOG = "对话设置弹窗"
    //对话任务弹窗
    const val PAGE_CHAT_TASK_DIALOG = "对话任务弹窗"
    //对话报告页
    const val PAGE_CHAT_REPORT = "对话报告页"
    //对话任务奖励弹窗
    const val PAGE_TASK_REWARD_DIALOG = "对话任务奖励弹窗"
    //每日奖励弹窗
    const val PAGE_REWARD_DIALOG = "每日奖励弹窗"
    //单词查询弹窗
    const val PAGE_WORD_SEARCH_DIALOG = "单词查询弹窗"
    //语法发音润色弹窗
    const val PAGE_PRONOUNCE_DIALOG = "语法发音润色弹窗"
    //话题详情页
    const val PAGE_TOPIC_DETAIL = "话题详情页"
    //话题常用词句
    const val PAGE_TOPIC_NORMAL = "话题常用词句"
    //账号注销页
    const val PAGE_LOGOFF = "账号注销"

    //action
    const val ACTION = "action"

    //step
    const val STEP_ID = "step_id"
    const val STEP_DESCRIPTION = "step_description"

    //login
    const val LOGIN_RESULT = "login_result"
    /**
     * Result and type keys for login events; the bound pair below has the same shape for binding
     * events.
     */
    const val LOGIN_TYPE = "login_type"

    //bound
    const val BOUND_TYPE = "bound_type"
    const val BOUND_RESULT = "bound_result"

    //reward
    const val REWARD_TYPE = "reward_type"
    /**
     * These keys describe one reward grant: its type, name, amount, the action and where it came
     * from.
     */
    const val REWARD_NAME = "reward_name"
    const val REWARD_AMOUNT = "reward_amount"
    const val REWARD_ACTION = "reward_action"
    const val REWARD_FROM = "reward_from"




}
