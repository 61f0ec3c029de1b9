package app.util

import android.app.Activity

object ActivityChecker {

    /** True when there is no activity, or it is finishing or destroyed. */
    @JvmStatic
    fun isInvalid(activity: Activity?): Boolean =
        activity == null || activity.isFinishing || activity.isDestroyed
}
