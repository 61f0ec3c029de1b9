/*
 * Loads Google rewarded-type ads and shows them on demand, leaving the SDK-specific load, callback
 * wiring and show steps to subclasses. Construction starts the first load, and its result arrives
 * in handleAdLoaded or handleLoadAdError. Those handlers store the ad, show it if showRewardAd is
 * waiting, or retry over the rotating ad unit ids. Boolean flags shared by these methods record
 * loading, waiting and termination, and resetStatus clears them after each show or stop. A loading
 * dialog covers the wait, and cancelling it marks the attempt terminated so late results are
 * dropped.
 */
package oms.mmc.gmad.video

import android.app.Activity
import android.content.Context
import android.widget.Toast
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import oms.mmc.gmad.event.FireBaseEventUpload
import oms.mmc.util.AppIntentUtils

abstract class BaseGoogleVideoLifeCallback<T>(
    activity: Activity,
    private val adUnitIds: Array<out String>
) {
    protected var activity: Activity = activity
    private var rewardAd: T? = null           // 保存的激励广告对象
    private var isVideoLoading = false        // 表示是否正在加载视频一旦开始加载视频则为true，直到视频加载到可以播放为止
    /**
     * Set true in showLoadingDialog and false in dismissLoadingDialog, so it follows the loading
     * dialog rather than the ad itself.
     */
    private var isVideoShowing = false        // 视频播放状态
    private var isVideoWaitingShow = false    // 是否等待视频显示，等待广告加载好后自动显示
    /**
     * Set by load error codes 0 or 1, by exhausted retries or by a cancelled dialog. While it is
     * true, the next load result only resets the flags and the loaded ad is discarded.
     */
    private var isVideoShowTermination = false// 视频终止标志
    private var isLoadRewardAdSuccess = false // 激励广告加载成功
    /**
     * Next position in adUnitIds. resetStatus leaves it alone, so the rotation continues across
     * load cycles.
     */
    private var currentIndex = 0
    /**
     * Retries made in the current cycle; resetStatus sets it back to zero.
     */
    private var currentRetryCount = 0

    var configFailCallback: ((String) -> Unit)? = null//配置失败回调
    var loadFailCallback: ((String) -> Unit)? = null//加载失败回调
    var getRewardCallback: ((RewardItem) -> Unit)? = null//奖励回调
    var isAutoLoad: Boolean = true//自动加载
    private var debug = false

    protected var tag: String = "RewardedAd"

    companion object {
        /**
         * Two retries after the first failure allow at most three load attempts per cycle.
         */
        private const val MAX_RETRY_COUNT = 2
    }

    /**
     * Loading starts as soon as the object is built, so an empty id array makes the constructor
     * throw from getAdUnitId.
     */
    init {
        loadRewardedVideoAd()
    }

    private var mLoadingDialog: LoadingDialog? = null

    fun setDebug(debug: Boolean) {
        this.debug = debug
    }

    // 加载reward-based-video ad
    private fun loadRewardedVideoAd() {
        createAndLoadRewardedAd()
        FireBaseEventUpload.uploadEvent(activity, "videoAd_request_ad")
    }

    private fun createAndLoadRewardedAd() {
        // A load already in flight is not started twice, because its result will serve any waiting
        // show.
        if (isVideoLoading) {
            return
        }
        isVideoLoading = true
        val adUnitId = getAdUnitId()
        makeLog("Start to load ad unit id($adUnitId).")
        loadAdFromSDK(
            activity, adUnitId, AdRequest.Builder().build(),
            { rewardAd ->
                handleAdLoaded(rewardAd)
            },
            { loadAdError ->
                handleLoadAdError(loadAdError)
            }
        )
    }

    protected abstract fun loadAdFromSDK(
        context: Context,
        adUnitId: String,
        adRequest: AdRequest,
        onAdLoaded: (T) -> Unit,
        onAdFailedToLoad: (LoadAdError) -> Unit
    )

    protected open fun handleAdLoaded(rewardAd: T) {
        //如果视频播放被终止则重置状态
        if (isVideoShowTermination) {
            // The ad is not stored, so a request the user cancelled never plays later.
            resetStatus()
            return
        }

        //否则是正常加载
        makeLog("Ad loaded.")
        isVideoLoading = false
        isLoadRewardAdSuccess = true

        // The callback is attached before the ad is stored or shown, so it receives every
        // full-screen event.
        setAdFullScreenContentCallback(rewardAd, object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                makeLog("Ad was showed.")
                // Cleared once the ad is on screen so showRewardAd cannot reuse it; the next ad
                // comes from the reload after dismissal.
                this@BaseGoogleVideoLifeCallback.rewardAd = null
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError?) {
                makeLog("Ad failed to show.")
                this@BaseGoogleVideoLifeCallback.rewardAd = null
                resetStatus()
                if (isAutoLoad) createAndLoadRewardedAd()
                loadFailCallback?.invoke(adError?.message ?: "加载广告失败")
            }

            override fun onAdDismissedFullScreenContent() {
                makeLog("Ad was dismissed.")
                // The reload happens only after dismissal, so with isAutoLoad false the next
                // showRewardAd takes its last branch and loads on demand.
                resetStatus()
                //加载下一次的广告
                if (isAutoLoad) createAndLoadRewardedAd()
                dismissLoadingDialog()
            }

            override fun onAdImpression() {
                makeLog("Ad Impression.")
            }

        })

        this.rewardAd = rewardAd
        // Set when showRewardAd was called before the ad was ready, so the ad plays without a
        // second call.
        if (isVideoWaitingShow) {
            internalShowRewardAd(rewardAd)
        }
    }

    protected abstract fun setAdFullScreenContentCallback(ad: T, callback: FullScreenContentCallback)

    protected open fun handleLoadAdError(loadAdError: LoadAdError?) {
        //如果视频播放被终止则重置状态
        if (isVideoShowTermination) {
            resetStatus()
            return
        }

        //否则是正常加载
        isVideoLoading = false
        isLoadRewardAdSuccess = false
        // Codes 0 and 1 end the attempt without retrying and mark it terminated.
        if (loadAdError != null && loadAdError.code == 0) {
            makeLog("An invalid response was received from the ad server.")
            isVideoShowTermination = true
            makeToast("从广告服务器收到无效的响应，请检查后再试。")
            loadFailCallback?.invoke(loadAdError.message)
            dismissLoadingDialog()
            return
        } else if (loadAdError != null && loadAdError.code == 1) {
            makeLog("Please check your ad unit id again.")
            isVideoShowTermination = true
            makeToast("无效广告ID，请检查后再试")
            configFailCallback?.invoke("无效广告ID，请检查后再试")
            loadFailCallback?.invoke(loadAdError.message)
            dismissLoadingDialog()
            return
        }

        //否则重新加载广告
        loadAdError?.message?.let { makeLog(it) }
        // Any other error code, or a null error, goes through retry, which moves on to the next ad
        // unit id.
        retry()
    }

    private fun retry() {
        //重试若干次
        if (currentRetryCount >= MAX_RETRY_COUNT) {
            dismissLoadingDialog()
            isVideoShowTermination = true
            return
        }
        ++currentRetryCount
        makeLog("Retry load ad, retry count = $currentRetryCount.")
        createAndLoadRewardedAd()
    }

    private fun getAdUnitId(): String {
        if (adUnitIds.isEmpty())
            throw IllegalArgumentException("Ad unit id is not null")

        // Wraps back to the first id once every id has been used; with three ids the indexes run
        // 0, 1, 2, 0.
        if (currentIndex >= adUnitIds.size) {
            currentIndex = 0
        }
        return adUnitIds[currentIndex++]
    }

    /**
     * 播放激励的视频，是外部接口，可在需要的地方调用。
     */
    fun showRewardAd() {
        // True while the loading dialog is up, so repeated taps during a wait are ignored.
        if (isVideoShowing) {
            return
        }
        showLoadingDialog()
        FireBaseEventUpload.uploadEvent(activity, "videoAd_request_show")
        // The three branches cover an ad that is ready, a load in flight that the show will wait
        // for, and no load at all.
        if (rewardAd != null) {
            internalShowRewardAd(rewardAd!!)
        } else if (isVideoLoading) {
            isVideoWaitingShow = true
            // Clearing termination lets the in-flight result be used instead of discarded, for
            // example after the user cancelled an earlier wait.
            isVideoShowTermination = false
            makeLog("The rewarded ad wasn't ready yet.")
        } else {
            // 先重置状态并触发加载
            resetStatus()
            showLoadingDialog()
            isVideoWaitingShow = true
            createAndLoadRewardedAd()
        }
    }

    private fun internalShowRewardAd(rewardAd: T) {
        // The dialog is dismissed in code, which clears isVideoShowing first, so the dismiss
        // listener does not flag termination.
        isVideoWaitingShow = false
        dismissLoadingDialog()
        adShow(rewardAd, activity) {
            getRewardCallback?.invoke(it)
            makeLog("User earned the reward.")
        }
    }

    protected abstract fun adShow(ad: T, activity: Activity, listener: OnUserEarnedRewardListener)

    // 重置标志位
    private fun resetStatus() {
        isVideoLoading = false;
        isVideoShowing = false;
        isVideoWaitingShow = false;
        isLoadRewardAdSuccess = false;
        isVideoShowTermination = false;
        currentRetryCount = 0;
        dismissLoadingDialog();
    }

    // 弹出进度
    private fun showLoadingDialog() {
        // Nothing is shown for a finishing activity, and isVideoShowing then keeps its value.
        if (!AppIntentUtils.isFinishing(activity)) {

            dismissLoadingDialog()
            // The listener marks termination only if isVideoShowing is still true when it runs.
            // dismissLoadingDialog avoids this by clearing the flag first, while a tap outside the
            // dialog leaves it true.
            mLoadingDialog = LoadingDialog.createLoading(activity) {
                if (isVideoShowing) isVideoShowTermination = true
                isVideoShowing = false
            }

            // A freshly created dialog is not yet showing, so this branch normally runs.
            if (!mLoadingDialog!!.isShowing()) {
                isVideoShowing = true
                mLoadingDialog?.show()
            }
        }
    }

    private fun dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog != null && mLoadingDialog!!.isShowing()) {
            isVideoShowing = false
            mLoadingDialog?.dismiss()
        }
    }

    /**
     * Lets a new activity host later dialogs and shows; an ad that is already loaded is kept.
     */
    fun bindActivity(activity: Activity) {
        this.activity = activity
    }

    private fun makeLog(msg: String) {
    }

    private fun makeToast(msg: String) {
        // Toasts appear only when setDebug(true) has been called.
        if (debug) {
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
        }
    }
}
