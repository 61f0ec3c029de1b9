/*
 * Fetches BCModel modal data for a channel and timing from the sandbox or production modal
 * endpoint and passes it to a Kotlin callback. The request carries channel and timing parameters
 * and an optional access-token header, and it is cached when useCache is true. On success, cached
 * success and error alike, the callback receives the response data, which may be null.
 */
package app.ad

import callback.JsonCallback
import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.request.GetRequest
import com.lzy.okgo.OkGo
import net.elrarix.CallResult
import oms.mmc.repository.dto.model.BCModel
import java.util.concurrent.TimeUnit

/**
 * 获取弹窗 api
 */
object ModalApi {

    /**
     * 通过Api接口获取弹窗， 可以附加设置缓存
     */
    @JvmStatic
    fun loadModal(
        isSandbox: Boolean,
        channel: String,
        timing: String,
        accessToken: String?,
        useCache: Boolean,
        cacheMode: CacheMode,
        callback: (BCModel?) -> Unit
    ) {
        // An empty timing returns before any request is made, and the callback never runs; an
        // empty channel is still sent.
        if (timing.isEmpty()) return
        val request: GetRequest<CallResult<BCModel>> = (OkGo.get<CallResult<BCModel>>(getModalUrl(isSandbox))
            .params("channel", channel) as GetRequest<CallResult<BCModel>>)
            .params("timing", timing) as GetRequest<CallResult<BCModel>>

        // Add access token if provided
        if (accessToken != null && accessToken.isNotEmpty()) {
            request.headers("access-token", accessToken)
        }

        if (useCache) {
            request.cacheMode(cacheMode)
            val key = getModalUrl(isSandbox) + "?channel=" + channel + ",timing=" + timing + ",accessToken=" + accessToken
            request.cacheKey(key)
            request.cacheTime(TimeUnit.HOURS.toMillis(2))
        }

        request.execute(object : JsonCallback<BCModel>() {
            override fun onSuccess(response: CallResult<BCModel>?) {
                val data = response?.data
                callback.invoke(data)
            }

            // Failures still call back, with the error response's data, which may be null.
            override fun onError(response: CallResult<BCModel>?) {
                super.onError(response)
                callback.invoke(response?.data)
            }

            override fun onCacheSuccess(response: CallResult<BCModel>?) {
                val data = response?.data
                callback.invoke(data)
            }
        })
    }

    /**
     * Base host for sandbox or production.
     */
    private fun baseUrl(isSandbox: Boolean): String {
        return if (isSandbox) "http://sandbox-api.ad-service.example" else "https://api.ad-service.example"
    }

    // Full endpoint URL, also used as cache key prefix
    fun getModalUrl(isSandbox: Boolean): String {
        return baseUrl(isSandbox) + "/cesuan-ad/modal"
    }

}
