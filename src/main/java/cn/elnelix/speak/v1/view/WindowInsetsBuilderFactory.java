/*
 * Returns a new WindowInsets.Builder from the no-argument constructor on each call.
 */
package cn.elnelix.speak.v1.view;

import android.view.WindowInsets;

/** Helper for WindowInsets.Builder. */
public final class WindowInsetsBuilderFactory {
    public static WindowInsets.Builder createBuilder() {
        return new WindowInsets.Builder();
    }
}
