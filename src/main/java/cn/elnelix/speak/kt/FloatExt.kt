/*
 * Converts Float dp values to pixels; dpInt drops the fraction of the pixel value.
 */
package cn.elnelix.speak.kt

import com.blankj.utilcode.util.ConvertUtils

inline val Float.dp: Float get() = ConvertUtils.dp2px(this).toFloat()
inline val Float.dpInt: Int get() = dp.toInt()

// Call forms of the same conversions: 8f.getDp(), 8f.getDpInt() and getDpInt(8f).
@JvmName("dpOf") fun Float.getDp(): Float = dp
@JvmName("dpIntOf") fun Float.getDpInt(): Int = dpInt
@JvmName("dpIntOfValue") fun getDpInt(value: Float): Int = value.dpInt
