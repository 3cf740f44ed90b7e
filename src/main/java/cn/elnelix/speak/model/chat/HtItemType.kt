/*
 * Lets list items report an integer view type.
 */
package cn.elnelix.speak.model.chat

interface HtItemType {
    fun itemType():Int
}
