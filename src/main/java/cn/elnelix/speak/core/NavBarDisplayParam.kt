/*
 * Navigation bar look a SuperDialog applies to its window: the bar colour, and the flag passed to
 * BarUtils.setNavBarLightMode (true gives dark icons for a light bar).
 */
package cn.elnelix.speak.core

data class NavBarDisplayParam(
    val bgColor: Int,
    val isNightMode: Boolean,
)
