/*
 * Measures the time since construction using SystemClock.elapsedRealtime and reports it as text in
 * the unit given to the constructor. The start point is taken once when the object is created, so
 * each call to getElapsedText reports the total since then.
 */
package diagnostics;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * ElapsedTimer 可以计算函数执行时间的类
 * <p>
 * ElapsedTimer elapsedTimer=new ElapsedTimer(TimeUnit.MILLISECONDS);
 * ...一些操作...
 * String time=elapsedTimer.getElapsedText();
 */
public class ElapsedTimer {
    private final TimeUnit unit;
    private long startTime = android.os.SystemClock.elapsedRealtime();

    public ElapsedTimer(TimeUnit unit) {
        this.unit = unit;
    }

    /**
     * 获取执行函数消耗时间（unit）
     *
     * @return 返回多少unit
     */
    public String getElapsedText() {
        long elapsedTime = android.os.SystemClock.elapsedRealtime() - startTime;
        try {

            // A negative span, or one over 24 hours (86,400,000 ms), is reported as 0.
            if (elapsedTime < 0 || elapsedTime > 24 * 60 * 60 * 1000) {
                return String.valueOf(0);
            }

            float result = elapsedTime;
            // Units other than the four handled here are left in milliseconds; 1500 ms in SECONDS
            // gives 1.5.
            if (unit == TimeUnit.MILLISECONDS) {

            } else if (unit == TimeUnit.SECONDS) {
                result = elapsedTime / 1000f;
            } else if (unit == TimeUnit.MINUTES) {
                result = elapsedTime / 1000f;
                result = result / 60f;
            } else if (unit == TimeUnit.HOURS) {
                result = elapsedTime / 1000f;
                result = result / 60f;
                result = result / 60f;
            }

            if (result < 0) {
                return String.valueOf(0);
            }

            // Three decimals with a dot separator, so 1.5 becomes 1.500.
            return String.format(Locale.CHINA, "%.3f", result);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

        return String.valueOf(0);
    }

}
