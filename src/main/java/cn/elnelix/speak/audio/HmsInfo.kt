/*
 * Holds an hour, minute and second split and formats it, in the default locale, as zero-padded
 * clock text or as text with Chinese units.
 */
package cn.elnelix.speak.audio

import java.util.Locale

data class HmsInfo(
    val hh: Long,
    val mm: Long,
    val ss: Long
) {

    fun toHmsText(): String {
        return String.format(
            Locale.getDefault(),
            "%02d:%02d:%02d",
            hh,
            mm,
            ss
        )
    }

    fun toHmTextZh(): String {
        return String.format(
            Locale.getDefault(),
            "%02d时%02d分",
            hh,
            mm
        )
    }

    /**
     * Hours are never shown here, so with mm of 0 and ss of 5 the result is just 05秒.
     */
    fun toMsTextZh(): String {
        return if ( mm >= 1) {
            String.format(
                Locale.getDefault(),
                "%02d分%02d秒",
                mm,
                ss
            )
        }else {
            String.format(
                Locale.getDefault(),
                "%02d秒",
                ss
            )
        }
    }


}
