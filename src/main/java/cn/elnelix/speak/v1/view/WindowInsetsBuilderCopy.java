/*
 * Returns a new WindowInsets.Builder constructed from the given WindowInsets, forwarded unchanged.
 */
package cn.elnelix.speak.v1.view;

import android.view.WindowInsets;

/** Helper for WindowInsets.Builder. */
public final class WindowInsetsBuilderCopy {
    public static WindowInsets.Builder createBuilderFrom(WindowInsets insets) {
        return new WindowInsets.Builder(insets);
    }
}
