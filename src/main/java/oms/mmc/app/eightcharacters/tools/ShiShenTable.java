/*
 * Looks up the short name of a ten-god relation from a row and column in the index table shared
 * with FortuneCalculator, then resolves it to a string from a resource array. The Context overload
 * only fetches Resources and delegates.
 */
package oms.mmc.app.eightcharacters.tools;

import android.content.Context;
import android.content.res.Resources;

import oms.mmc.app.eightcharacters.R;

/**
 * 十神表
 */
public class ShiShenTable {
	
	/*
	 * 索引表
	 * 依据： 十神表
	 * */
	static final int[][] shiShenIndexes = FortuneCalculator.geLei;
	
	/**
	 * 获取十神名称
	 */
	public static String getShiShenName(Context context, int row, int column) {
		Resources res = context.getResources();
		return getShiShenNameFromResources(res, row, column);
	}
	
	/**
	 * 获取十神名称
	 */
	public static String getShiShenNameFromResources(Resources res, int row, int column) {
		String strs[] = res.getStringArray(R.array.oms_mmc_shishen_jian);
		// Row and column must fall within FortuneCalculator.geLei, and the value found there
		// indexes the name array.
		int index = shiShenIndexes[row][column];
		return strs[index];
	}
}
