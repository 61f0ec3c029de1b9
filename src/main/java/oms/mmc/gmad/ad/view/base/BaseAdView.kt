/*
 * A RelativeLayout that keeps an ordered list of BaseAdInfo entries, requests them one at a time
 * as a fallback chain, and hosts the view the loaded entry produces. start fills the list through
 * setupRequestAdList, registers itself as each entry's callback and requests only entry 0. Each
 * onAdLoadFailed advances currentRequestIndex to the next entry until the last one fails, and then
 * the listeners get onAdFailed. Every entry callback is logged, uploaded as a Firebase event and
 * passed on to the registered AdViewListener objects. getRequestList turns the online or built-in
 * JSON config into a weighted-random order of platform type codes.
 */
package oms.mmc.gmad.ad.view.base

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import callback.ActionCallback
import com.google.gson.Gson
import java.util.Random
import oms.mmc.gmad.R
import oms.mmc.gmad.ad.view.banner.BannerAdView
import oms.mmc.gmad.ad.view.card.NativeAdView
import oms.mmc.gmad.ad.view.fullscreen.FullScreenAdView
import oms.mmc.gmad.bean.AdConfig
import oms.mmc.gmad.event.FireBaseEventUpload
import oms.mmc.gmad.utils.GMLog
import app.provider.OnlineParams

/**
 * des 所有广告的父类
 **/
open class BaseAdView : RelativeLayout, BaseAdInfo.AdCallbackListener, DefaultLifecycleObserver {

    /**
     * Matches BaseAdInfo's private tag, so view and entry logs share one filter.
     */
    protected val TAG: String = "GM_AD_SDK"

    /**
     * 广告加载的回调集合
     */
    protected var mAdViewListener: MutableList<AdViewListener> = ArrayList()

    /**
     * Stays null until setupRequestAdList or addAdList fills it. List order is request order,
     * indexed by currentRequestIndex.
     */
    protected var mRequestAdList: MutableList<BaseAdInfo>? = null

    /**
     * 当前请求的广告索引
     */
    protected open var currentRequestIndex = 0

    /**
     * 点击关闭广告后是否设置为 View.GONE，默认 false
     */
    var isClickGone: Boolean = false

    /**
     * 是否是闪屏广告页面
     */
    protected var isSplashAdView = false

    /**
     * Holds -1 until setDebugModelAdType sets it, like mDebugFeedType below.
     */
    private var mDebugFullScreenType = -1

    private var mDebugFeedType = -1

    /**
     * Built-in config passed as the default to OnlineParams: google 90 and facebook 10 for both
     * defaultSetting and feed. It has no fullScreen or banner list, so those forms fall back to
     * defaultSetting in getRequestList.
     */
    private val defaultConfigJson =
        "{\"defaultSetting\":[{\"type\":\"google\",\"percent\":90},{\"type\":\"facebook\",\"percent\":10}],\"feed\":[{\"type\":\"google\",\"percent\":90},{\"type\":\"facebook\",\"percent\":10}]}"

    /**
     * Read from the isAutoLoad XML attribute. When true, the constructor calls start itself.
     */
    protected var isAutoLoad = false

    /**
     * Taken from XML attributes. setUpSettings can replace them before start.
     */
    var mGoogleCodeId: String? = null
    var mFacebookCodeId: String? = null

    /**
     * Copied into every entry by start and by setIsJustLoadAd.
     */
    private var isJustLoad = false

    /**
     * Every method is a no-op, so a listener overrides only the events it needs.
     */
    abstract class AdViewListener {

        /**
         * 开始请求广告
         */
        open fun onStartRequest() {

        }

        /**
         * 广告加载成功
         */
        open fun onLoadSuccess() {

        }

        /**
         * Receives currentRequestIndex + 1 once the last entry fails, which equals the number of
         * entries tried. For example, with 2 entries and a failure at index 1, it receives 2.
         */
        open fun onAdFailed(index: Int) {

        }

        /**
         * 广告加载完成，创建 View
         */
        open fun onLoadAdView() {

        }

        /**
         * 闪屏广告状态回调
         */
        open fun onSplashAdFinished() {

        }

        /**
         * 广告展示
         */
        open fun onAdShow(adInfo: BaseAdInfo) {

        }

        /**
         * 广告点击
         */
        open fun onAdClicked(adInfo: BaseAdInfo) {

        }

        /**
         * 广告关闭
         */
        open fun onCloseAd() {

        }

        /**
         * 广告仍在加载中，暂无可用广告
         */
        open fun onFullScreenAdViewStillLoading() {

        }
    }

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attributeSet: AttributeSet) : this(context, attributeSet, 0)

    constructor(
        context: Context,
        attributeSet: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attributeSet, defStyleAttr) {
        // The typed array must be recycled after use, which is why all four attributes are read
        // before recycle.
        val obtainStyledAttributes =
            context.obtainStyledAttributes(attributeSet, R.styleable.BaseAdView)
        mGoogleCodeId = obtainStyledAttributes.getString(R.styleable.BaseAdView_ad_google_code_id)
        mFacebookCodeId =
            obtainStyledAttributes.getString(R.styleable.BaseAdView_ad_facebook_code_id)
        isAutoLoad = obtainStyledAttributes.getBoolean(R.styleable.BaseAdView_isAutoLoad, false)
        isJustLoad = obtainStyledAttributes.getBoolean(R.styleable.BaseAdView_is_just_load, false)
        obtainStyledAttributes.recycle()
        // An XML-declared view with isAutoLoad set begins requesting during construction.
        if (isAutoLoad) {
            start()
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    /**
     * Ties ad release to the owner's destruction, but only if addLifecycleObserver registered this
     * view.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        destroy()
    }

    /**
     * 开始请求广告
     */
    fun start() {
        // Order matters: the list is built, then each entry gets this view as its callback before
        // any request, so a failure from entry 0 already reaches onAdLoadFailed. Only the first
        // entry is requested here; later entries are requested only on failure. A null or empty
        // list requests nothing and sends no onStartRequest.
        checkPermission()
        setupRequestAdList()
        mRequestAdList?.forEach {
            it.setAdCallbackListener(this)
            it.setIsJustLoad(isJustLoad)
        }
        if (mRequestAdList != null && (mRequestAdList?.size ?: 0) > 0) {
            mRequestAdList?.get(0)?.let {
                requestRealAd(it)
            }
            mAdViewListener.forEach {
                it.onStartRequest()
            }
        }
    }

    /**
     * Hook that start calls to fill mRequestAdList; it does nothing in this class.
     */
    open protected fun setupRequestAdList() {

    }

    fun showAd() {
        // Same as showAd(null): unloaded entries trigger no callback.
        showAd(null)
    }

    /**
     * 展示已加载的广告，每个未加载的广告都会回调一次 actionCallback
     */
    open fun showAd(actionCallback: ActionCallback<Unit>?) {
        // Every loaded entry is shown, not only the first, and actionCallback runs once per
        // unloaded entry. For example, with [loaded, unloaded] the first entry is shown, the
        // callback runs once, and no still-loading event fires. Listeners get
        // onFullScreenAdViewStillLoading only when nothing was shown, including when the list is
        // null.
        var isShow = false
        if (mRequestAdList != null) {
            mRequestAdList?.forEach {
                if (it.isAdDataLoaded()) {
                    isShow = true
                    it.showAd()
                    FireBaseEventUpload.uploadEvent(
                        context,
                        "${it.simpleName()}_show_ad"
                    )
                } else if (actionCallback != null) {
                    actionCallback.invoke()
                }
            }
        }
        if (!isShow) {
            mAdViewListener.forEach {
                it.onFullScreenAdViewStillLoading()
            }
        }
    }

    /**
     * 调用该方法之前，需要调用 isLoadSuccessCanShow() 方法检查广告是否已加载成功，
     */
    open fun inflateAd() {
        // Listeners get onFullScreenAdViewStillLoading only when no entry was inflated, which
        // includes a null list.
        var isInflateAdView = false
        if (mRequestAdList != null) {
            mRequestAdList?.forEach {
                /**
                 * 已加载的广告直接渲染，未加载的广告标记为仍在加载中
                 */
                if (it.isAdDataLoaded()) {
                    isInflateAdView = true
                    it.inflateAd()
                    FireBaseEventUpload.uploadEvent(
                        context,
                        "${it.simpleName()}_inflate_ad"
                    )
                } else {
                    it.setStillLoadingStatus()
                }
            }
        }
        if (!isInflateAdView) {
            mAdViewListener.forEach {
                it.onFullScreenAdViewStillLoading()
            }
        }
    }

    /**
     * 根据平台类型填充广告类型
     */
    private fun fillAdTypeIntOfPlatform(platformList: List<AdConfig.PlatformBean>) {
        // Sets each platform's code from both its type string and this view's class. For example,
        // "facebook" in a BannerAdView becomes 21. NativeAdView and any other class get the native
        // codes. Entries with any other type string keep their adTypeInt.
        platformList.forEach {
            when (it.type) {
                "google" -> {
                    it.adTypeInt = when (this) {
                        is FullScreenAdView ->
                            BaseAdInfo.FULL_SCREEN_AD_TYPE_GOOGLE
                        is BannerAdView ->
                            BaseAdInfo.BANNER_AD_TYPE_GOOGLE
                        else ->
                            BaseAdInfo.NATIVE_AD_TYPE_GOOGLE
                    }
                }
                "facebook" -> {
                    it.adTypeInt = when (this) {
                        is FullScreenAdView ->
                            BaseAdInfo.FULL_SCREEN_AD_TYPE_FACEBOOK
                        is BannerAdView ->
                            BaseAdInfo.BANNER_AD_TYPE_FACEBOOK
                        else ->
                            BaseAdInfo.NATIVE_AD_TYPE_FACEBOOK
                    }
                }
            }
        }
    }

    /**
     * Picks one entry at random, weighted by percent, and removes it from the caller's list in
     * place, so repeated calls draw without replacement. If no entry matches, the first entry is
     * dropped and -1 is returned.
     */
    private fun getIndexTypeAndRemove(platformList: List<AdConfig.PlatformBean>): Int {
        val percentList = ArrayList<Int>(platformList.size)
        platformList.forEach {
            percentList.add(it.percent)
        }
        // With percents 90 and 10, the sum is 100 and nextInt gives 0..99. Values 0..89 pick the
        // first entry, and 90..99 reach the second after 90 is subtracted. A zero sum skips the
        // draw and takes the first entry.
        val percentSum = percentList.sum()
        var compareValue = if (percentSum > 0) Random().nextInt(percentSum) else -1
        for ((index, value) in percentList.withIndex()) {
            if (compareValue < value) {
                val adTypeInt = platformList[index].adTypeInt
                (platformList as ArrayList<AdConfig.PlatformBean>).removeAt(index)
                return adTypeInt
            }
            compareValue -= value
        }
        (platformList as ArrayList<AdConfig.PlatformBean>).removeAt(0)
        return -1
    }

    /**
     * Only the first call, made while mRequestAdList is null, adds anything. Later calls are
     * ignored, and since the new list starts empty, isPutFront gives the same result either way.
     */
    fun addAdList(adList: ArrayList<BaseAdInfo>, isPutFront: Boolean) {
        if (mRequestAdList == null) {
            mRequestAdList = ArrayList()
            if (isPutFront) {
                (mRequestAdList as ArrayList<BaseAdInfo>).addAll(0, adList)
            } else {
                (mRequestAdList as ArrayList<BaseAdInfo>).addAll(adList)
            }
        }
    }

    /**
     * A null owner is ignored. Registering makes the owner's onDestroy call destroy.
     */
    fun addLifecycleObserver(lifecycleOwner: LifecycleOwner?) {
        lifecycleOwner ?: return
        lifecycleOwner.lifecycle.addObserver(this)
    }

    /**
     * Nothing prevents duplicates; a listener added twice gets every event twice.
     */
    fun addOnAdViewListener(listener: AdViewListener) {
        mAdViewListener.add(listener)
    }

    /**
     * Asks for both permissions if either one is missing.
     */
    protected fun checkPermission() {
        if (ContextCompat.checkSelfPermission(
                context,
                "android.permission.READ_PHONE_STATE"
            ) != PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(
                context,
                "android.permission.WRITE_EXTERNAL_STORAGE"
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // The request is made only when the context is an Activity.
            (context as? Activity)?.let {
                ActivityCompat.requestPermissions(
                    it, arrayOf(
                        "android.permission.READ_PHONE_STATE",
                        "android.permission.WRITE_EXTERNAL_STORAGE"
                    ), 0x586
                )
            }
        }
    }

    /**
     * 释放广告资源
     */
    open fun destroy() {
        // Releases each entry and drops all listeners, so later entry callbacks reach no listener.
        // The list itself is kept.
        mRequestAdList?.forEach {
            it.onDestroy()
        }
        mAdViewListener.clear()
    }

    /**
     * 获取当前广告可用
     */
    open fun isLoadSuccessCanShow(): Boolean {
        // True if any entry has data; false for a null or empty list.
        var isSuccess = false
        mRequestAdList?.forEach {
            if (it.isAdDataLoaded()) {
                isSuccess = true
            }
        }
        return isSuccess
    }

    /**
     * 是否有广告不可用
     */
    open fun isUnavailable(): Boolean {
        // True if any entry reports itself unavailable; false for a null or empty list.
        var isUnavailable = false
        mRequestAdList?.forEach {
            if (it.isUnavailable()) {
                isUnavailable = true
            }
        }
        return isUnavailable
    }

    protected fun getRequestList(): List<Int> {
        // The online value under this key wins; otherwise the built-in JSON is used.
        val configJson =
            OnlineParams.getInstance().getParam("V120_defaultConfigJson", defaultConfigJson)
        logD("data：$configJson")
        val adConfig = Gson().fromJson(configJson, AdConfig::class.java)
        // Chooses the list for this view's form. A missing list falls back to defaultSetting.
        var platformList = when (this) {
            is FullScreenAdView -> adConfig.fullScreen
            is NativeAdView -> adConfig.feed
            is BannerAdView -> adConfig.banner
            else -> adConfig.defaultSetting
        }
        if (platformList == null) {
            platformList = adConfig.defaultSetting
        }
        // The loop drains platformList, adding one code per platform. For example, a NativeAdView
        // with the built-in feed list gets [10, 11] about 90% of the time and [11, 10] otherwise.
        val requestList = ArrayList<Int>(1)
        platformList?.let {
            fillAdTypeIntOfPlatform(it)
            while (it.isNotEmpty()) {
                requestList.add((getIndexTypeAndRemove(it)))
            }
        }
        return requestList
    }

    protected fun logD(content: String) {
        GMLog.d(TAG, content)
    }

    /**
     * Logs, uploads "<name>_load_success" and notifies every listener.
     */
    override fun onLoadSuccess(adInfo: BaseAdInfo) {
        logD("onLoadSuccess, name = ${adInfo.simpleName()}")
        FireBaseEventUpload.uploadEvent(
            context,
            "${adInfo.simpleName()}_load_success"
        )
        mAdViewListener.forEach {
            it.onLoadSuccess()
        }
    }

    override fun onAdShow(adInfo: BaseAdInfo) {
        logD("onAdShow, name = ${adInfo.simpleName()}")
        FireBaseEventUpload.uploadEvent(
            context,
            "${adInfo.simpleName()}_show"
        )
        mAdViewListener.forEach {
            it.onAdShow(adInfo)
        }
    }

    override fun onAdClick(adInfo: BaseAdInfo) {
        logD("onAdClick, name = ${adInfo.simpleName()}")
        FireBaseEventUpload.uploadEvent(
            context,
            "${adInfo.simpleName()}_click"
        )
        mAdViewListener.forEach {
            it.onAdClicked(adInfo)
        }
    }

    /**
     * Any entry's failure advances currentRequestIndex; adInfo is used only in the log and the
     * event name. With 3 entries, a failure at index 0 requests entry 1, and a failure at index 2
     * sends onAdFailed(3) with no further request. A null or empty list stops after the upload.
     */
    override fun onAdLoadFailed(adInfo: BaseAdInfo, adType: Int, errorCode: Int, errMsg: String) {
        logD("onAdLoadFailed, errorCode:$errorCode, errMsg:$errMsg, name = ${adInfo.simpleName()}")
        FireBaseEventUpload.uploadEvent(
            context,
            "${adInfo.simpleName()}_load_failed, errorCode:$errorCode, errMsg:$errMsg"
        )
        mRequestAdList.let {
            if (it == null || it.size == 0) {
                return
            }
            if (currentRequestIndex == it.size - 1) {
                /**
                 * 当前请求广告类型索引等最后一个，再走完就结束了，不再重新请求
                 */
                mAdViewListener.forEach { viewListener ->
                    viewListener.onAdFailed(currentRequestIndex + 1)
                }
            } else {
                currentRequestIndex += 1
                requestRealAd(it[currentRequestIndex])
            }
        }
    }

    /**
     * The view hides itself only when isClickGone is set, then listeners get onCloseAd.
     */
    override fun onClickClose(adInfo: BaseAdInfo) {
        logD("onClickClose, name = ${adInfo.simpleName()}")
        FireBaseEventUpload.uploadEvent(
            context,
            "${adInfo.simpleName()}_close"
        )
        if (isClickGone) {
            this.visibility = View.GONE
        }
        mAdViewListener.forEach {
            it.onCloseAd()
        }
    }

    /**
     * Removes any earlier child first, so the layout holds only the latest ad view.
     */
    override fun onLoadAdView(adInfo: BaseAdInfo, adView: View) {
        logD("onLoadAdView, name = ${adInfo.simpleName()}")
        FireBaseEventUpload.uploadEvent(
            context,
            "${adInfo.simpleName()}_load_ad_view"
        )
        removeAllViews()
        addView(adView)
        mAdViewListener.forEach {
            it.onLoadAdView()
        }
    }

    /**
     * Only logs and uploads; isSuccess is not passed to listeners.
     */
    override fun onAdFinish(adInfo: BaseAdInfo, isSuccess: Boolean) {
        logD("onAdFinish, name = ${adInfo.simpleName()}")
        FireBaseEventUpload.uploadEvent(
            context,
            "${adInfo.simpleName()}_finish"
        )
    }

    /**
     * 开始请求广告
     */
    protected open fun requestRealAd(adInfo: BaseAdInfo) {
        // Open so subclasses can change how an entry is requested. start and onAdLoadFailed both
        // go through here.
        logD("BaseAdView, start request ad, name = ${adInfo.simpleName()}")
        adInfo.requestAd()
    }

    /**
     * 调试类型
     */
    fun setDebugModelAdType(fullScreenModelAdType: Int, feedModelAdType: Int) {
        // Stores both values; -1 is their initial value.
        this.mDebugFullScreenType = fullScreenModelAdType
        this.mDebugFeedType = feedModelAdType
    }

    /**
     * 设置广告只加载资源不展示
     */
    fun setIsJustLoadAd(isJust: Boolean): BaseAdView {
        // Stores the value for a later start and updates entries that already exist. Returns this
        // so calls can be chained.
        isJustLoad = isJust
        mRequestAdList?.forEach {
            it.setIsJustLoad(isJust)
        }
        return this
    }

    /**
     * start 方法之前设置请求参数
     */
    fun setUpSettings(mGoogleCodeId: String?, mFacebookCodeId: String?) {
        // Throws once the request list has entries, so it must run before start. A null or empty
        // id keeps the current value, such as one from XML.
        mRequestAdList?.let {
            if (it.size > 0) {
                throw IllegalStateException("要在start()之前调用该方法")
            }
        }
        mGoogleCodeId?.let {
            if (!TextUtils.isEmpty(mGoogleCodeId)) {
                this.mGoogleCodeId = mGoogleCodeId
            }
        }
        mFacebookCodeId?.let {
            if (!TextUtils.isEmpty(mFacebookCodeId)) {
                this.mFacebookCodeId = mFacebookCodeId
            }
        }
    }
}
