/*
 * Builds the display text for a person's birth date, in solar and lunar form, from the stored
 * birth time in milliseconds. It also holds small text helpers for stem and branch strings, stream
 * reading and percentages. Both birthday methods hide the hour when the person's hour flag is
 * false.
 */
package oms.mmc.app.eightcharacters.tools;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.NumberFormat;
import java.util.Calendar;

import oms.mmc.app.eightcharacters.R;
import oms.mmc.numerology.Lunar;
import oms.mmc.numerology.LunarConverter;
import oms.mmc.user.PersonMap;
import oms.mmc.util.DebugFlags;

/**
 * 生成出生日信息
 */
public class BirthInfoFormatter {
	private static final int tianGanIndexes[] = {1, 1, 3, 3, 4, 4, 0, 0, 2, 2};
	private static final int diZhiIndexes[] = {2, 4, 1, 1, 4, 3, 3, 4, 0, 0, 4, 2};

	/**
	 * Kept in the same element order as elementColors (gold, wood, water, fire, earth), so one
	 * element index selects both an icon and a colour.
	 */
	private static final int elementSmallIcons[] = {
			R.drawable.eightcharacters_gold_small,
			R.drawable.eightcharacters_wood_small,
			R.drawable.eightcharacters_water_small,
			R.drawable.eightcharacters_fire_small,
			R.drawable.eightcharacters_earth_small };

	/**
	 * 五行对应的颜色
	 */
	private static final int elementColors[] = { R.color.eightcharacters_color_gold,
			R.color.eightcharacters_color_wood, R.color.eightcharacters_color_water,
			R.color.eightcharacters_color_fire, R.color.eightcharacters_color_earth };

	/**
	 * 出生日信息(阳历)
	 */
	public static String formatSolarBirthday(Context context, long date, PersonMap person) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(date);
		int year = c.get(Calendar.YEAR);
		// Calendar months are zero-based, so January (0) is shown as 1.
		int month = c.get(Calendar.MONTH) + 1;
		int day = c.get(Calendar.DAY_OF_MONTH);
		int hour = c.get(Calendar.HOUR_OF_DAY);
		
		String yearStr = context.getString(R.string.oms_mmc_year);
		String monthStr = context.getString(R.string.oms_mmc_month);
		String dayStr = context.getString(R.string.oms_mmc_day);
		String hourStr =  context.getString(R.string.oms_mmc_hour);
		String unbirthhourStr = context.getString(R.string.eightcharacters_unknown_birthdayhour);

		StringBuilder sb = new StringBuilder();
		// A null person falls through to the format that includes the hour.
		if (person != null) {
			// PersonUtils.addPerson stores hourKnown under this key, so false means the hour is
			// unknown and only year, month and day are shown. A missing key defaults to true and
			// shows the hour.
			if (!person.getBoolean("key_person_unknown_hourofbirthday", true)) {
				// 出生时间不确定的
				sb.append(yearStr);
				sb.append("");
				sb.append(monthStr);
				sb.append("");
				sb.append(dayStr);
				sb.append("");
				sb.append(unbirthhourStr);

				String str = sb.toString();
				// The joined resource strings act as one format template, filled here with year,
				// month and day. The other branches also pass the 0–23 hour.
				return String.format(str, year, month, day);
			} else {
				sb.append(yearStr);
				sb.append("");
				sb.append(monthStr);
				sb.append("");
				sb.append(dayStr);
				sb.append("");
				sb.append(hourStr);

				String str = sb.toString();
				return String.format(str, year, month, day, hour);
			}
		}
		sb.append(yearStr);
		sb.append("");
		sb.append(monthStr);
		sb.append("");
		sb.append(dayStr);
		sb.append("");
		sb.append(hourStr);

		String str = sb.toString();
		return String.format(str, year, month, day, hour);
	}

	/**
	 * 农历生辰信息
	 */
	public static String formatLunarBirthday(Context context, long date, PersonMap person) {
		Calendar solarCalendar = Calendar.getInstance();
		solarCalendar.setTimeInMillis(date);
		Lunar lunarDate = LunarConverter.solarToLunar(solarCalendar);

		int hour = solarCalendar.get(Calendar.HOUR_OF_DAY);
		// Odd hours are bumped to the next even hour before halving, so 13 becomes 14 and then
		// index 7, 23 becomes 24 and then index 12, and 0 stays index 0.
		if (hour % 2 != 0) {
			hour += 1;
		}

		int hourIndex = hour / 2;

		// The lunar year label is followed by the year resource, which is filled with the numeric
		// lunar year.
		String year = Lunar.getLunarYearString(context, lunarDate)
				+ context.getString(R.string.oms_mmc_year, lunarDate.getLunarYear());
		String month = Lunar.getLunarMonthString(context, lunarDate);
		String day = Lunar.getLunarDayString(context, lunarDate);
		String dz = Lunar.getLunarTimeString(context, hourIndex);
		String unbirthhourStr = context.getString(R.string.eightcharacters_unknown_birthdayhour);
		
		StringBuilder sb = new StringBuilder();
		if (person != null) {
			if (!person.getBoolean("key_person_unknown_hourofbirthday", true)) { // 出生时间不确定的
			    // The positional placeholders take year, month and day in order, and the
			    // unknown-hour text follows literally.
			    sb.append("%1$s%2$s%3$s");
			    sb.append(unbirthhourStr);
				String bitrhday = sb.toString();
				return String.format(bitrhday, year, month, day);
			} else {
		    	/*农历生日的格式拼接*/
				String str = "%1$s%2$s%3$s%4$s";
				return String.format(str, year, month, day, dz);
			}
		} else {
	    	/*农历生日的格式拼接*/
			String str = "%1$s%2$s%3$s%4$s";
			return String.format(str, year, month, day, dz);
		}
	}

	/**
	 * 分隔干支
	 */
	public static String splitGanZhiLines(String text) {
		// Each stem–branch pair sits in two adjacent characters, so stems go on the first line and
		// branches on the second: "ABCDEF" becomes "ACE\nBDF". Lengths other than 2, 4 or 6 give
		// "".
		char cs[] = text.toCharArray();
		if (text.length() == 6) {
			return (cs[0] + "" + cs[2] + "" + cs[4] + "\n" + cs[1] + cs[3] + cs[5]);
		} else if (text.length() == 4) {
			return (cs[0] + "" + cs[2] + "\n" + cs[1] + cs[3]);
		} else if (text.length() == 2) {
			return (cs[0] + "\n" + cs[1]);
		}
		return ""; 
	}
	
	/**
	 * 将输入流按行读取为字符串
	 */
	public static String readStreamToString(InputStream in) {
		try {
			InputStreamReader isr = new InputStreamReader(in, "utf-8");
			BufferedReader br = new BufferedReader(isr);
			StringBuffer sb = new StringBuffer("");
			String line = null;
			// A "\n" is appended after every line, so the result always ends with a newline when
			// there is content. Null is returned after logging when reading fails.
			while ((line = br.readLine()) != null)
			{
				sb.append(line);
				sb.append("\n");
			}
			return sb.toString();
		}catch(Exception e){
			e.printStackTrace();
			DebugFlags.log(e.getMessage());
		}
		return null;
	}
	
	/**
	 * 返回带%号的百分比
	 */
	public static String formatPercent(double conut, double size) {
		// 格式化小数
		NumberFormat nf = NumberFormat.getPercentInstance();
		nf.setMinimumFractionDigits(2);
		// Uses the default locale's percent format with at least two decimals: 3 of 8 gives 0.375
		// and then "37.50%".
		String format = nf.format(conut / size);
		String sub = String.valueOf(format.charAt(1));
		// A '.' at index 1 means a single-digit percentage, which gets a leading zero: 1 of 20
		// gives "5.00%" and then "05.00%".
		if (sub.equals(".")) {
			return "0"+format;
		}
		return format;
	}
}
