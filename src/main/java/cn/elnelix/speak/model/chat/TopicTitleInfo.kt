/*
 * Topic title text wrapped as an HtItemType reporting item type 1.
 */
package cn.elnelix.speak.model.chat

/** 话题标题 */
data class TopicTitleInfo(
    var text: String
) : HtItemType {
    override fun itemType(): Int {
        return 1
    }
}
