/*
 * A single shared result callback that discards whatever it receives.
 */
package oms.mmc.actresult.router

import android.content.Intent

/**
 * 屏蔽ARouter跳转结果回调
 */
object ARouterInnerNavigationCallback : (Int, Intent?) -> Unit {
    override fun invoke(p1: Int, p2: Intent?) {
        // NOTHING TO DO
    }
}
