/*
 * Toggles a blur on a TextView's text by setting or clearing a BlurMaskFilter on its paint.
 */
package cn.elnelix.speak.utils

import android.graphics.BlurMaskFilter
import android.graphics.Paint
import android.view.View
import android.widget.TextView

object TextViewUtils {

    fun setBlurEnable(tv: TextView,enable: Boolean,radius: Float = 10f) {
        val p = tv.paint
        if (enable) {
            p.maskFilter = BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL)
            tv.paintFlags = (tv.paintFlags or Paint.ANTI_ALIAS_FLAG)
            // BlurMaskFilter is drawn only in software rendering, so the view gets a software
            // layer; disabling drops the layer.
            tv.setLayerType(View.LAYER_TYPE_SOFTWARE, p)
        } else {
            p.maskFilter = null
            tv.setLayerType(View.LAYER_TYPE_NONE, null)
        }
    }
}
