/*
 * Stores the last clicked ad type as a single integer in the private gmad_sp_info preferences. A
 * read before any save returns -1, and each save overwrites the previous value through an
 * asynchronous apply.
 */
package oms.mmc.gmad.utils

import android.content.Context

/**
 * 记录用户点击时记录下点了什么
 */
object ClickRecordUtils {

    private const val SP_NAME = "gmad_sp_info"
    private const val KEY_LAST_CLICK_AD_TYPE = "key_last_click_ad_type"

    fun getLastClickType(context: Context): Int {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            .getInt(KEY_LAST_CLICK_AD_TYPE, -1)
    }

    /**
     * 保存最后一次点击的类型
     */
    fun saveLastClickType(context: Context, clickType: Int) {
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit()
            .putInt(KEY_LAST_CLICK_AD_TYPE, clickType).apply()
    }
}
