/*
 * Lists the widget callbacks that can trigger a bind; holders log only the constant's name.
 */
package cn.elnelix.speak.aw

enum class CallFromType(type: Int) {
    ON_UPDATE(1),       //初始化、更新
    ON_RECEIVE(2),      //接收到广播
    ON_APPWIDGET_OPTIONS_CHANGED(3),   //尺寸改变
}
