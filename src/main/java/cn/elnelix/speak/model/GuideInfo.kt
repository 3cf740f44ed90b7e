/*
 * Guide entry holding English and Chinese text, normal and selected backgrounds, and a choice
 * flag; always reports item type 1.
 */
package cn.elnelix.speak.model

data class GuideInfo(
    var net_content: Int? = 0,
    var english_content: String? = null,
    var chinese_content: String? = null,
    var backGroundNormal: Any? = null,
    var backGroundSelected: Any? = null,
    var language: Int? = 1,
    var choose: Boolean = false
) : GuideItemType {
    override fun itemType(): Int {
        return 1
    }
}
