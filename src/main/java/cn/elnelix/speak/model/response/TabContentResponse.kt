package cn.elnelix.speak.model.response

import cn.elnelix.speak.model.chat.TopicGuideInfo
import cn.elnelix.speak.model.chat.TopicTargetInfo
import com.google.gson.annotations.SerializedName

/**
 * tab 内容
 */
data class TabContentResponse (
    // 广场ID
    var id: Int = 0,
    // 广场分类ID
    var cate_id: Int = 0,
    // 广场主题名
    var name: String? = null,
    // 背景图
    var image_url: String? = null,
    // 使用次数
    var use_number: Int = 0,
    // 主题目标
    var target: TopicTargetInfo? = null,
    // 主题介绍
    var introduction: String? = null,
    // 背景色
    @SerializedName("background_color")
    var color: String? = null,
    // 文字背景色
    @SerializedName("text_background_color")
    var textColorBg: String? = null,
    // 页面引导
    var guide: List<TopicGuideInfo>? = null,
    // 老师ID
    var teacherId: Long? = null,
    // 老师名称
    var teacherName: String = "",
    // 广场分类
    var cate_name: String? = "",
    // 对话中URL
    var chatUrl: String? = null,
    // 扫描
    var scanDrawable: Int? = null

)
