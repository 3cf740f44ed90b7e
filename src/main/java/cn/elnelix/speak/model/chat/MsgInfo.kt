/*
 * Defines the contract for chat bubble items: list item type, display text, and a readable,
 * changeable blur state.
 */
package cn.elnelix.speak.model.chat

/*
 * 聊天 气泡 接口
 * */
interface MsgInfo {

    // ---- 样式类型 ----
    fun itemType(): Int

    // 获取 显示文本
    fun msgText(): String

    // 改变 模糊化状态
    fun changeBlurState(st: Int)

    // 获取当前模糊化状态
    fun curBlurState(): Int

    /**
     * Values returned by itemType to pick the left, right or task bubble layout.
     */
    companion object{
        const val MSG_TYPE_LEFT = 1
        const val MSG_TYPE_RIGHT = 2
        const val MSG_TYPE_TASK = 3
    }
}
