/*
 * Formats numbers with a fixed count of decimals and a '.' separator whatever the locale:
 * formatFloatV1(1.25f) gives "1.3", formatFloatV2(9.9f) gives "9.90".
 */
package cn.nb.base.utils;

import java.util.Locale;

public final class NumberUtils {

    private NumberUtils() {
    }

    public static String formatFloatV1(float value) {
        return String.format(Locale.ENGLISH, "%.1f", value);
    }

    public static String formatFloatV2(float value) {
        return String.format(Locale.ENGLISH, "%.2f", value);
    }
}
