/*
 * Defines the abstract base for a single ad entry and the callback interface through which it
 * reports back. BaseAdView registers itself as each entry's AdCallbackListener, calls requestAd,
 * and checks isAdDataLoaded before calling showAd or inflateAd. The loaded, still-loading and
 * just-load flags are protected state that subclasses share with these calls. The integer
 * constants pack the ad form and the platform into one number.
 */
package oms.mmc.gmad.ad.view.base

import android.view.View
import oms.mmc.gmad.utils.GMLog

/**
 * des 广告模板数据类
 **/
abstract class BaseAdInfo {

    companion object {

        /**
         * Same tag value as BaseAdView.TAG, so logs from entries and from the view can be filtered
         * together.
         */
        private const val TAG = "GM_AD_SDK"

        /**
         * 闪屏广告的事件类型
         */
        const val EVENT_TYPE_SPLASH = 0

        /**
         * Event type for feed ads, next to EVENT_TYPE_SPLASH.
         */
        const val EVENT_TYPE_FEED = 1

        /**
         * Event type for banner ads.
         */
        const val EVENT_TYPE_BANNER = 2

        /**
         * 全屏的谷歌广告类型
         */
        const val FULL_SCREEN_AD_TYPE_GOOGLE = 0

        /**
         * 全屏的 Facebook 广告类型
         */
        const val FULL_SCREEN_AD_TYPE_FACEBOOK = 1

        /**
         * 原生广告的谷歌类型
         */
        const val NATIVE_AD_TYPE_GOOGLE = 10

        /**
         * 原生广告的 Facebook 类型
         */
        const val NATIVE_AD_TYPE_FACEBOOK = 11

        /**
         * 横幅广告的谷歌类型
         */
        const val BANNER_AD_TYPE_GOOGLE = 20

        /**
         * 横幅广告的 Facebook 类型
         */
        const val BANNER_AD_TYPE_FACEBOOK = 21
    }

    /**
     * 当前广告是否已使用
     */
    protected var mIsUsed: Boolean = false

    /**
     * 记录广告是否仍在请求中，等待广告返回后展示
     */
    protected var mIsStillLoadingAd = false

    /**
     * 广告数据是否已加载完成
     */
    protected var mIsCurrentAdLoaded: Boolean = false

    /**
     * 是否仅加载广告数据,不展示
     */
    protected var isJustLoad = false

    protected var isStartLoad = false

    /**
     * BaseAdView.start sets this to the view itself, so every entry's events reach that view's
     * handlers.
     */
    var mCallback: AdCallbackListener? = null

    fun setAdCallbackListener(callback: AdCallbackListener?) {
        this.mCallback = callback
    }

    /**
     * 开始请求广告
     */
    abstract fun requestAd()

    /**
     * 获取当前广告的类型
     */
    abstract fun getCurrentType(): Int

    /**
     * 设置仅是加载广告预存起来,不展示
     */
    fun setIsJustLoad(isJustLoad: Boolean) {
        // BaseAdView.start and setIsJustLoadAd push the view's own just-load setting into every
        // entry through this setter.
        this.isJustLoad = isJustLoad
    }

    /**
     * 标记广告仍在加载中
     */
    fun setStillLoadingStatus() {
        // BaseAdView.inflateAd calls this for each entry that has no data yet, so the entry knows
        // a display is still wanted.
        mIsStillLoadingAd = true
    }

    /**
     * 展示广告
     */
    open fun showAd() {
    }

    /**
     * 是否广告数据已加载，渲染广告之前调用该接口来判断是否有下一步处理
     */
    fun isAdDataLoaded(): Boolean {
        // This class only reads mIsCurrentAdLoaded. BaseAdView's showAd, inflateAd and
        // isLoadSuccessCanShow rely on it to decide what to show.
        return mIsCurrentAdLoaded
    }

    /**
     * 广告数据加载完成后再加载广告
     */
    open fun inflateAd() {
    }

    /**
     * 广告是否不可用
     */
    open fun isUnavailable(): Boolean {
        // Defaults to available. BaseAdView.isUnavailable reports true as soon as any entry
        // overrides this to return true.
        return false
    }

    /**
     * 日志输出
     */
    open fun logD(content: String) {
        GMLog.d(TAG, content)
    }

    /**
     * 类名的简称
     */
    open fun simpleName(): String {
        // Used in log lines and as the prefix of the Firebase event names that BaseAdView uploads.
        return "BaseAdInfo"
    }

    /**
     * 释放广告
     */
    open fun onDestroy() {
    }

    /**
     * BaseAdView implements this. Its onAdLoadFailed drives the fallback to the next entry in the
     * request list.
     */
    interface AdCallbackListener {

        /**
         * 加载成功返回广告数据
         */
        fun onLoadSuccess(adInfo: BaseAdInfo)

        /**
         * 展示广告
         */
        fun onAdShow(adInfo: BaseAdInfo)

        /**
         * 广告点击
         */
        fun onAdClick(adInfo: BaseAdInfo)

        /**
         * 广告加载失败
         */
        fun onAdLoadFailed(adInfo: BaseAdInfo, adType: Int, errorCode: Int, errMsg: String)

        /**
         * 广告关闭
         */
        fun onClickClose(adInfo: BaseAdInfo)

        /**
         * 广告执行完成的回调
         */
        fun onAdFinish(adInfo: BaseAdInfo, isSuccess: Boolean)

        /**
         * 加载广告完成返回广告视图
         */
        fun onLoadAdView(adInfo: BaseAdInfo, adView: View)
    }
}
