/*
 * Single stateless callback that accepts a result code and an Intent and does nothing.
 */
package oms.mmc.actresult.router

import android.content.Intent

/**
 * ARouter跳转结果回调
 */
object ARouterNavigationCallback3 : (Int, Intent?) -> Unit {
    override fun invoke(
        resultCode: Int,
        data: Intent?
    ) {
        // NOTHING
    }
}
