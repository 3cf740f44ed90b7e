/*
 * Stand-in for CSDN RoundView (net.csdn.roundview), which no registry here serves: own code, only
 * what the app uses. This helper gives a view rounded corners, or a circle, by clipping it to an
 * outline. The corner radius comes from the optional layout attribute app:rv_cornerRadius (a
 * dimension the app declares as <attr name="rv_cornerRadius" format="dimension"/>), or later from
 * setRadius.
 */
package net.csdn.roundview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

final class RoundOutline extends ViewOutlineProvider {
    private final boolean circle;
    private float radius;

    private RoundOutline(boolean circle, float radius) {
        this.circle = circle;
        this.radius = radius;
    }

    /** Rounded corners with the radius read from the layout attributes (0 leaves square corners). */
    static RoundOutline attachCorners(View view, AttributeSet attrs) {
        RoundOutline outline = new RoundOutline(false, readRadius(view.getContext(), attrs));
        outline.apply(view);
        return outline;
    }

    /** A centred circle as wide as the view's shorter side. */
    static void attachCircle(View view) {
        new RoundOutline(true, 0f).apply(view);
    }

    void setRadius(View view, float radiusPx) {
        radius = radiusPx;
        apply(view);
    }

    private void apply(View view) {
        view.setOutlineProvider(this);
        view.setClipToOutline(circle || radius > 0f);
        view.invalidateOutline();
    }

    @Override
    public void getOutline(View view, Outline outline) {
        int w = view.getWidth();
        int h = view.getHeight();
        if (circle) {
            int d = Math.min(w, h);
            int left = (w - d) / 2;
            int top = (h - d) / 2;
            outline.setOval(left, top, left + d, top + d);
        } else {
            outline.setRoundRect(0, 0, w, h, radius);
        }
    }

    private static float readRadius(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return 0f;
        }
        int attrId = context.getResources().getIdentifier("rv_cornerRadius", "attr", context.getPackageName());
        if (attrId == 0) {
            return 0f;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attrId});
        float radius = a.getDimension(0, 0f);
        a.recycle();
        return radius;
    }
}
