/*
 * Converts Float dp values to pixels; dpInt drops the fraction of the pixel value.
 */
package cn.elnelix.speak.kt

import com.blankj.utilcode.util.ConvertUtils

inline val Float.dp: Float get() = ConvertUtils.dp2px(this)
inline val Float.dpInt: Int get() = dp.toInt()
