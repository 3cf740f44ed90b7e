/*
 * Names a Calendar.DAY_OF_WEEK value in Chinese: 1 (Sunday) gives "星期日", 2 gives "星期一".
 */
package cn.nb.base.ui.date;

public final class DateUtil {

    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private DateUtil() {
    }

    /**
     * A value outside 1..7 gives an empty string.
     */
    public static String getDayOfWeek(int dayOfWeek) {
        if (dayOfWeek < 1 || dayOfWeek > WEEK_DAYS.length) {
            return "";
        }
        return WEEK_DAYS[dayOfWeek - 1];
    }
}
