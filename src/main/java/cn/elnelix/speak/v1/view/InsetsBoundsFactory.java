/*
 * Builds WindowInsetsAnimation.Bounds from lower and upper Insets, passing both unchanged in that
 * order, so swapping arguments swaps the bounds.
 */
package cn.elnelix.speak.v1.view;

import android.graphics.Insets;
import android.view.WindowInsetsAnimation;

/** Helper for WindowInsetsAnimation.Bounds. */
public final class InsetsBoundsFactory {
    public static WindowInsetsAnimation.Bounds createBounds(Insets lower, Insets upper) {
        return new WindowInsetsAnimation.Bounds(lower, upper);
    }
}
