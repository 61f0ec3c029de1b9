package com.velviria.lib.jieyizhuanqu.Util;

/**
 * The person line of the JieYi page's header: name, gender and birthday (without the hour when it
 * isn't exact).
 */
public class UserInfoFormatter {

    public static String format(String name, String gender, String birthday, boolean isExactHour) {
        String date = DateUtils.formatBirthday(birthday);
        if (!isExactHour && date != null && date.length() > 10) {
            date = date.substring(0, 10);
        }
        return name + "  " + gender + "  " + date;
    }
}
