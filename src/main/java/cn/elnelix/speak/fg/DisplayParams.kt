/*
 * Holds dialog texts, with default cancel and OK labels and empty title.
 */
package cn.elnelix.speak.fg

data class DisplayParams(
    var contentText:String,
    var btnCancelText: String="取消",
    var btnOkText: String="确定",
    var titleText: String="",
)
