/*
 * Sets how a window lays out around a display cutout (notch). The field exists from Android P, so
 * on older versions the call does nothing.
 */
package cn.elnelix.speak.v1.compat;

import android.os.Build;
import android.view.WindowManager;

public final class CutoutModeHelper {

    private CutoutModeHelper() {
    }

    public static void setCutoutMode(WindowManager.LayoutParams lp, int mode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            lp.layoutInDisplayCutoutMode = mode;
        }
    }
}
