/*
 * Builds a click listener for ad blocks. An optional dialog callback gets the click first; if it
 * does not take it, an analytics event is recorded from the clicked model's track point and the
 * click goes to an optional jump callback. A position of -1 means the block itself was clicked,
 * and any other position uses the content item.
 */
package oms.mmc.bcpage.util

import analytics.event.EventTracker
import android.app.Activity
import android.text.TextUtils
import listener.ViewDecorator
import oms.mmc.repository.dto.model.AdBlockModel
import oms.mmc.repository.dto.model.AdClickModel
import oms.mmc.repository.dto.model.AdContentModel

/**
 * 广告点击事件处理器
 */
object AdClickHelper {

    /**
     * 广告点击事件埋点
     */
    private fun trackClick(mEventId: String, adClickModel: AdClickModel) {
        if (TextUtils.isEmpty(mEventId)) {
            return
        }

        // A null trackPoint records nothing, and trackEvent drops an empty one.
        adClickModel.trackPoint?.let {
            trackEvent(it, mEventId)
        }
    }

    /**
     * 埋点
     *
     * @param point 埋点点
     */
    private fun trackEvent(point: String, mEventId: String) {
        if (point.isNotEmpty()) {
            // Each click with a point is reported through two tracker calls with the same event
            // id.
            EventTracker.onEventWithParams(mEventId, point)
            EventTracker.trackEvent(mEventId, null, "$point")
        }
    }


    /**
     * 点击事件
     *
     * @param activity 页面容器
     * @param eventId 埋点事件id
     * @param dialogFactory 点击处理回调
     * @param jumpClickDelegate 点击跳转处理器
     */
    @JvmStatic
    fun createClickListener(
        activity: Activity?,
        eventId: String,
        dialogFactory: ((AdBlockModel, Int, AdContentModel?) -> Boolean)?,
        jumpClickDelegate: ((Activity?, AdClickModel?) -> Unit)?
    ): ViewDecorator {
        return ViewDecorator { adBlockModel, position, adContentModel ->
            if (dialogFactory?.invoke(adBlockModel, position, adContentModel) == true) return@ViewDecorator

            when (position) {
                -1 -> dispatchClick(activity, eventId, adBlockModel, jumpClickDelegate)
                else -> dispatchClick(activity, eventId, adContentModel, jumpClickDelegate)
            }
        }
    }

    /**
     * 事件分发
     *
     * @param activity 页面容器
     * @param mEventId 埋点事件id
     * @param adClickModel 点击模型
     * @param jumpClickDelegate 跳转触发器
     */
    private fun dispatchClick(activity: Activity?, mEventId: String, adClickModel: AdClickModel?, jumpClickDelegate: ((Activity?, AdClickModel?) -> Unit)?) {
        if (!TextUtils.isEmpty(mEventId) && adClickModel != null) {
            trackClick(mEventId, adClickModel)
        }
        // This runs even when tracking was skipped, so the delegate may receive a null model.
        jumpClickDelegate?.invoke(activity, adClickModel)
    }

}
