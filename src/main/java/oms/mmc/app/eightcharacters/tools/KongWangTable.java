/*
 * Looks up the name of the void branch pair for a row and column in a fixed index table, then
 * resolves it to a string from a resource array. The Context overload only fetches Resources and
 * delegates.
 */
package oms.mmc.app.eightcharacters.tools;

import android.content.Context;
import android.content.res.Resources;

import oms.mmc.app.eightcharacters.R;

public class KongWangTable {
	/*
	 * 索引表
	 * 依据： 空亡表
	 * */
	static final int[][] kongWangIndexes = {
			{0, 5, 5, 4, 4, 3, 3, 2, 2, 1, 1, 0},
			{0, 0, 5, 5, 4, 4, 3, 3, 2, 2, 1, 1},
			{1, 0, 0, 5, 5, 4, 4, 3, 3, 2, 2, 1},
			{1, 1, 0, 0, 5, 5, 4, 4, 3, 3, 2, 2},
			{2, 1, 1, 0, 0, 5, 5, 4, 4, 3, 3, 2},
			{2, 2, 1, 1, 0, 0, 5, 5, 4, 4, 3, 3},
			{3, 2, 2, 1, 1, 0, 0, 5, 5, 4, 4, 3},
			{3, 3, 2, 2, 1, 1, 0, 0, 5, 5, 4, 4},
			{4, 3, 3, 2, 2, 1, 1, 0, 0, 5, 5, 4},
			{4, 4, 3, 3, 2, 2, 1, 1, 0, 0, 5, 5}
	};
	
	/**
	 * 获取空亡名称
	 */
	public static String getKongWangName(Context context, int row, int column) {
		Resources res = context.getResources();
		return getKongWangNameFromResources(res, row, column);
	}

	/**
	 * 获取空亡名称
	 */
	public static String getKongWangNameFromResources(Resources res, int row, int column) {
		String strs[] = res.getStringArray(R.array.oms_mmc_bazi_kongwang);
		// row must be 0–9 and column 0–11. Each value, 0 to 5, selects an entry of the string
		// array. Each row is the previous one shifted right by one place, so row 2, column 0 gives
		// 1.
		int index = kongWangIndexes[row][column];
		return strs[index];
	}
}
