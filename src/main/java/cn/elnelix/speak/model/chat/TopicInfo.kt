/*
 * Topic data model that Gson fills from JSON, with @SerializedName mapping keys such as cate_id,
 * introduction and guide onto differently named Kotlin fields. Every constructor parameter has a
 * default, so keys absent from the JSON leave zero, empty-string or null values. The companion
 * factory builds the same model from a TabContentResponse, so topics from either source share one
 * shape.
 */
package cn.elnelix.speak.model.chat

import cn.elnelix.speak.model.response.TabContentResponse
import com.google.gson.annotations.SerializedName

/**
 * 话题信息
 */
data class TopicInfo(

    @SerializedName("cate_id")
    var cateId: Long = 0, // 分类ID
    @SerializedName("cate_name")
    var cateName: String = "", // 分类名称

    var id: Long = 0, // 话题ID
    var name: String? = "", // 话题名称
    @SerializedName("image_url")
    var imageURL: String? = "", // 话题图片链接
    @SerializedName("use_number")
    var useNumber: Int = 0, // 使用人数

    var target: TopicTargetInfo? = null, // 话题 target

    @SerializedName("introduction")
    var desc: String? = "", // 话题简介
    @SerializedName("background_color")
    var bgColor: String? = "", // 背景颜色
    @SerializedName("guide")
    var guideLst: List<TopicGuideInfo>? = null, // 提纲（引导）列表

    // 老师相关参数
    var teachId: Long = 0,
    var teachName: String = ""

) {
    companion object {
        fun createByTabContentResp(data: TabContentResponse): TopicInfo {
            // Null cate_name becomes "" and null teacherId becomes 0; the other values pass
            // through as they are, with color stored in bgColor.
            return TopicInfo(
                cateId = data.cate_id.toLong(),
                cateName = data.cate_name ?: "",
                id = data.id.toLong(),
                name = data.name,
                imageURL = data.image_url,
                useNumber = data.use_number,
                target = data.target,
                desc = data.introduction,
                bgColor = data.color,
                guideLst = data.guide,
                teachId = data.teacherId ?: 0,
                teachName = data.teacherName
            )
        }
    }
}
