/*
 * Shared Router result callback; invoking it with any code and data has no effect.
 */
package oms.mmc.actresult.router

import android.content.Intent

/**
 * Router跳转结果回调，参照[ARouterNavigationCallback2]
 */
object RouterNavigationCallback2 : (Int, Intent?) -> Unit {
    override fun invoke(
        resultCode: Int,
        data: Intent?
    ) {
        // NOTHING
    }
}
