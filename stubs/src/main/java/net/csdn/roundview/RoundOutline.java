/*
 * Stand-in for CSDN RoundView (net.csdn.roundview), which no registry here serves: own code, only
 * what the app uses. This helper gives a view rounded corners, or a circle, by clipping it to an
 * outline. Corners start square; setRadius rounds them.
 */
package net.csdn.roundview;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

final class RoundOutline extends ViewOutlineProvider {
    private final boolean circle;
    private float radius;

    private RoundOutline(boolean circle, float radius) {
        this.circle = circle;
        this.radius = radius;
    }

    /** Corners that setRadius rounds (square until then). */
    static RoundOutline attachCorners(View view) {
        RoundOutline outline = new RoundOutline(false, 0f);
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

}
