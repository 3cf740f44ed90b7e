package cn.elnelix.speak.model.response

/**
 * 广场 tab title
 */
data class TabTitleResponse (
    // 广场分类ID
    var id: Int? = null,
    // 广场分类中文名称
    var name: String? = null,
    // 广场分类英文名
    var translate: String? = null,
    // 分类背景图正常状态
    var image_url: String? = null,
    // 分类背景图选中状态
    var choose_image_url: String? = null
)
