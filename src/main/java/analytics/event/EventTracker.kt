/*
 * Sends named analytics events to two sinks: an event built through AnalyticsSdk and a report
 * through UmengHelper. Every public entry funnels into trackEvent, which splits an optional
 * "name|title" key and then sends the SDK event and the channel report, in that order. The object
 * holds no state, so its methods can be called in any order.
 */
package analytics.event

import android.content.Context
import android.text.TextUtils
import channel.ChannelHolder
import oms.mmc.util.DebugFlags
import tracking.AnalyticsSdk
import app.provider.UmengHelper

/**
 * 事件统计工具。
 *
 * ## 自定义事件
 * <pre>
 * EventTracker.onEvent("eventId")
 * </pre>
 *
 * ### TITLE
 * <pre>
 * EventTracker.onEvent("eventId|title")
 * </pre>
 */

object EventTracker {

    /**
     * Title and the single "params" entry are attached only when non-empty, so null and "" both
     * produce a bare event.
     */
    private fun sendEvent(id: String, title: String?, params: String?) {
        val event = AnalyticsSdk.instance().tracker().newEvent(id)
        if (!title.isNullOrEmpty()) {
            event.setTitle(title)
        }

        if (!params.isNullOrEmpty()) {
            event.addParam("params", params)
        }
        event.build().send()
    }

    @JvmStatic
    fun onEventWithValue(eventId: String, value: String?) {
        // Fires twice: once with value as params, and once with value appended to the name. For
        // example, ("share|Main","wx") sends share/Main with params wx, then sharewx/Main with no
        // params.
        if (value != null && value.isNotEmpty()) {
            onEventWithParams(eventId, value)
            trackEvent(eventId, null, "" + value)
        }
    }

    private fun sendToChannel(eventId: String, params: String?) {
        val context: Context = ChannelHolder.Companion.instance.getContext()
        if (!params.isNullOrEmpty()) {
            UmengHelper.reportEventWithLabel(context, eventId, params)
        } else {
            UmengHelper.reportEvent(context, eventId)
        }
    }

    @JvmStatic
    fun onEventWithParams(key: String, params: String?) {
        trackEvent(key, params, "")
    }

    @JvmStatic
    fun trackEvent(key: String, params: String?, extKey: String) {
        // An empty key sends nothing to either sink.
        if (TextUtils.isEmpty(key)) return
        val result = splitEventTitle(key, extKey)
        val eventName = result.first
        val title = result.second

        sendEvent(eventName, title, params)

        sendToChannel(eventName, params)

        logEventName("eventName:$eventName, title:$title, params:$params")
    }

    private fun logEventName(message: String) {
        if (DebugFlags.isEnabled()) {
        }
    }

    /**
     * Splits "name|title" into name and title and appends [extKey] to the name.
     */
    private fun splitEventTitle(eventId: String, extKey: String): Pair<String, String?> {
        var name = eventId
        var title: String? = null
        // Only an exact two-part key is split: "a|b|c" keeps the whole string as the name and gets
        // no title.
        if (eventId.contains("|")) {
            val split = eventId.split("|")
            if (split.size == 2) {
                name = split[0]
                title = split[1]
            }
        }
        name = name + extKey
        return Pair<String, String?>(name, title)
    }

    /**
     * 自定义事件
     *
     * @param key 用于统计分析的关键字
     */
    @JvmStatic
    fun onEvent(key: String) {
        onEventWithParams(key, null)
    }
}
