package cn.elnelix.speak.model

import java.io.Serializable

/**
 * 采集的用户信息
 */
data class CollectionInfo(
    var talk_cate_id: String? = null,
    var target: String? = null,
    var english_level: Int? = null
) : Serializable
