/*
 * Gives the lunar date for the device's current clock, rebuilt on every call.
 */
package lunar

import com.nlf.calendar.Lunar
import java.util.Date

/**
 * 当前农历日期（取当天），供以年份命名的标题使用
 */
object LunarConfig {
    @JvmStatic
    fun get(): Lunar = Lunar.fromDate(Date())
}
