/*
 * Fetches ad data from a sandbox or production endpoint with OkGo GET requests and passes the
 * response's AdDataModel to a Kotlin callback. loadAd forwards to loadAdWithSections with no
 * sections. That method adds page_id, an optional JSON-array sections parameter, an optional
 * access-token header and, on request, a cache mode, key and two-hour lifetime. loadAdByAppId
 * sends page_id and mmc_appid and always caches. On success, cached success and error alike, the
 * callback gets the response data, which may be null.
 */
package app.ad

import callback.JsonCallback
import com.lzy.okgo.cache.CacheMode
import com.lzy.okgo.request.GetRequest
import com.lzy.okgo.OkGo
import net.elrarix.CallResult
import oms.mmc.repository.dto.model.AdDataModel
import org.json.JSONArray
import java.util.concurrent.TimeUnit

/**
 * Ad API helper.
 */
object AdApi {
    /**
     * Fetch ad model by page id.
     */
    @JvmStatic
    fun loadAd(
        isSandbox: Boolean,
        pageId: String,
        accessToken: String?,
        useCache: Boolean = false,
        cacheMode: CacheMode = CacheMode.IF_NONE_CACHE_REQUEST,
        cacheKey: String? = null,
        callback: (AdDataModel?) -> Unit
    ) = loadAdWithSections(isSandbox, pageId, null, accessToken, useCache, cacheMode, cacheKey, callback)

    /**
     * Full form of loadAd. Each optional part of the request is added only when its argument is
     * non-null and non-empty, and caching applies only when useCache is true.
     */
    @JvmStatic
    fun loadAdWithSections(
        isSandbox: Boolean,
        pageId: String,
        sections: Array<String>?,
        accessToken: String?,
        useCache: Boolean,
        cacheMode: CacheMode,
        cacheKey: String?,
        callback: (AdDataModel?) -> Unit
    ) {
        // An empty page id returns before any request is made, so the callback never runs in that
        // case.
        if (pageId.isEmpty()) return
        val request: GetRequest<CallResult<AdDataModel>> = OkGo.get<CallResult<AdDataModel>>(getAdUrl(isSandbox))
            .params("page_id", pageId) as GetRequest<CallResult<AdDataModel>>

        if (sections != null && sections.isNotEmpty()) {
            // Sections go as one JSON text value, so ["top","banner"] is sent as the single string
            // ["top","banner"].
            request.params("sections", encodeSections(sections))
        }

        // Add access token if provided
        if (accessToken != null && accessToken.isNotEmpty()) {
            request.headers("access-token", accessToken)
        }

        if (useCache) {
            request.cacheMode(cacheMode)
            val key = if (cacheKey.isNullOrEmpty()) {
                AdApi.getAdUrl(isSandbox) + "?page_id=" + pageId + ",access-token=" + accessToken
            } else {
                cacheKey
            }
            request.cacheKey(key)
            // Cached entries last 2 hours, which is 7,200,000 ms.
            request.cacheTime(TimeUnit.HOURS.toMillis(2))
        }

        request.execute(object : JsonCallback<AdDataModel>() {
                override fun onSuccess(response: CallResult<AdDataModel>?) {
                    val data = response?.data
                    callback.invoke(data)
                }
                // The callback still runs on failure, with whatever data the error response holds,
                // often null.
                override fun onError(response: CallResult<AdDataModel>?) {
                    super.onError(response)
                    callback.invoke(response?.data)
                }
                override fun onCacheSuccess(response: CallResult<AdDataModel>?) {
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
    fun getAdUrl(isSandbox: Boolean): String {
        return baseUrl(isSandbox) + "/cesuan-ad/ad"
    }

    /**
     * Puts each section into a JSONArray in order, keeping duplicates, and returns the array's
     * JSON text.
     */
    private fun encodeSections(sections: Array<String>): String {
        val array = JSONArray()
        for (s in sections) array.put(s)
        return array.toString()
    }

    /**
     * Fetch ad model specifying mmc_appid in addition to page_id.
     */
    @JvmStatic
    fun loadAdByAppId(
        isSandbox: Boolean,
        pageId: Int,
        appId: String,
        callback: (AdDataModel?) -> Unit
    ) {
        // page_id is sent from an Int, and mmc_appid is added with the replace flag set to false.
        val request: GetRequest<CallResult<AdDataModel>> = (OkGo.get<CallResult<AdDataModel>>(getAdUrl(isSandbox))
            .params("page_id", pageId) as GetRequest<CallResult<AdDataModel>>)
            .params("mmc_appid", appId, false) as GetRequest<CallResult<AdDataModel>>

        // Always use cache for this variant
        request.cacheMode(CacheMode.IF_NONE_CACHE_REQUEST)
        request.cacheKey(AdApi.getAdUrl(isSandbox) + "?page_id=" + pageId)
        request.cacheTime(TimeUnit.HOURS.toMillis(2))

        request.execute(object : JsonCallback<AdDataModel>() {
                override fun onSuccess(response: CallResult<AdDataModel>?) {
                    val values = OkGo.getInstance().commonParams.urlParamsMap["mmc_appid"]
                    values?.first()
                    val data = response?.data
                    callback.invoke(data)
                }

                override fun onError(response: CallResult<AdDataModel>?) {
                    val values = OkGo.getInstance().commonParams.urlParamsMap["mmc_appid"]
                    values?.first()
                    super.onError(response)
                    callback.invoke(response?.data)
                }

                override fun onCacheSuccess(response: CallResult<AdDataModel>?) {
                    val values = OkGo.getInstance().commonParams.urlParamsMap["mmc_appid"]
                    values?.first()
                    val data = response?.data
                    callback.invoke(data)
                }
            })
    }
}
