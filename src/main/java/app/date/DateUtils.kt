/*
 * Reformats a 14-digit yyyyMMddHHmmss timestamp as yyyy-MM-dd HH:mm, and returns the input
 * unchanged when it cannot be parsed.
 */
package app.date

import java.text.SimpleDateFormat
import java.util.Locale

object DateUtils {


    fun formatTime(timeStr: String): String {
        // Each call makes new formatters, because SimpleDateFormat holds mutable state.
        val format = SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA)
        try {
            val parse = format.parse(timeStr)
            if (parse != null) {
                val format2 = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
                return format2.format(parse)
            }
        } catch (e: Exception) {
        }
        return timeStr
    }
}
