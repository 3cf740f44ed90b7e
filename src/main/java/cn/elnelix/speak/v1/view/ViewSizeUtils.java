/*
 * Sets a view's layout width and height in pixels. A negative value leaves that dimension as it
 * is, so setSize(v, -1, 0) only collapses the height.
 */
package cn.elnelix.speak.v1.view;

import android.view.View;
import android.view.ViewGroup;

public final class ViewSizeUtils {

    private ViewSizeUtils() {
    }

    public static void setSize(View view, int width, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (width >= 0) lp.width = width;
        if (height >= 0) lp.height = height;
        view.setLayoutParams(lp);
    }
}
