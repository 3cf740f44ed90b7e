package cn.elnelix.speak.model

import java.io.Serializable

/**
 * 采集用户信息
 */
data class CollectionTDInfo(
    var first_topic: String? = null,
    var purpose: String? = null,
    var initial_level: String? = null,
    var sound: String = "打开",
    var feeling: String? = null
) : Serializable
