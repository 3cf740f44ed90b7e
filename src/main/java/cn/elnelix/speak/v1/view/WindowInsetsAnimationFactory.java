/*
 * Creates a new WindowInsetsAnimation on each call, forwarding the insets type mask, interpolator
 * and duration in milliseconds to the constructor unchanged.
 */
package cn.elnelix.speak.v1.view;

import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

/** Helper for WindowInsetsAnimation. */
public final class WindowInsetsAnimationFactory {
    public static WindowInsetsAnimation createAnimation(int typeMask, Interpolator interpolator, long durationMillis) {
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }
}
