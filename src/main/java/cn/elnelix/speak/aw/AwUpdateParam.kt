/*
 * Bundles the trigger type, target widget ids and action that holders receive in bindView.
 */
package cn.elnelix.speak.aw

data class AwUpdateParam(
    var callFromType: CallFromType,
    var appWidgetIdLst: List<Int>? = null,
    var action: String? = null,
    var appWidgetId:Int=0
)
