/*
 * Converts dp to pixels with the system display density, rounding to nearest.
 */
package cn.elnelix.speak.widget.anim;

import android.content.res.Resources;

class DensityUtils{
    static int dpToPx(final float dp) {
        final float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
