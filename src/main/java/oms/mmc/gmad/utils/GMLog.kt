package oms.mmc.gmad.utils

import android.util.Log

/** Log of the ad module; isDebug also switches the ad classes' debug mode. */
object GMLog {

    @JvmField
    var isDebug = false

    @JvmStatic
    fun d(tag: String, content: String) {
        if (isDebug) Log.d(tag, content)
    }
}
