/*
 * Date helpers: formatting a millisecond time with a pattern, the locale used for formatting and
 * the current time in seconds.
 */
package cn.nb.base.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {

    private DateUtils() {
    }

    public static Locale getDefaultLocale() {
        return Locale.getDefault();
    }

    /**
     * Formats in the default time zone, e.g. "yyyy-MM-dd HH:mm:ss" gives "2024-05-01 08:30:00".
     */
    public static String formatDate(long timeMillis, String pattern) {
        return new SimpleDateFormat(pattern, getDefaultLocale()).format(new Date(timeMillis));
    }

    public static long currentTimeSeconds() {
        return System.currentTimeMillis() / 1000L;
    }
}
