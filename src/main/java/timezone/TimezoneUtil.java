package timezone;

import java.util.TimeZone;

/**
 * The device's time zone as whole hours from UTC (e.g. 8 for China).
 */
public class TimezoneUtil {
    public static int currentTimezone() {
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000;
    }
}
