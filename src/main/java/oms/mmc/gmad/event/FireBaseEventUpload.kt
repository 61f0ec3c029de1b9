/*
 * Logs named Firebase Analytics events with optional Bundle parameters. It creates the
 * FirebaseAnalytics instance from the given context on the first upload and reuses it afterwards.
 */
package oms.mmc.gmad.event

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * 上传Firebase的事件统计
 *
 */
object FireBaseEventUpload {
    private var mFirebaseAnalytics: FirebaseAnalytics? = null

    /**
     * Java callers also get an overload without params, which sends an empty Bundle.
     */
    @JvmOverloads
    fun uploadEvent(context: Context, eventName: String, params: Bundle = Bundle()) {
        if (mFirebaseAnalytics == null) {
            init(context)
        }
        mFirebaseAnalytics!!.logEvent(eventName, params)
    }

    private fun init(context: Context) {
        if (mFirebaseAnalytics == null) {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(context)
        }
    }
}
