/*
 * Wraps one 50dp-high Facebook banner as a BaseAdInfo source: requestAd creates and loads an
 * AdView, and its listener reports failure, load, click and impression through mCallback. The
 * loaded view reaches onLoadAdView either on load, when isJustLoad is false or inflateAd already
 * asked for it, or later when inflateAd runs. mAdView doubles as the availability flag, and reset
 * destroys it and clears the loaded flag so a later requestAd can start over.
 */
package oms.mmc.gmad.ad.view.banner

import android.content.Context
import android.text.TextUtils
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import oms.mmc.gmad.ad.view.base.BaseAdInfo

class FacebookBannerAd(
    private val context: Context,
    private val adUnitId: String
) : BaseAdInfo() {
    /**
     * Non-null from requestAd until reset.
     */
    private var mAdView: AdView? = null

    init {
        // Checked at construction so no view is ever built with an empty id.
        if (TextUtils.isEmpty(adUnitId)) throw NullPointerException("广告单元id为空")
    }

    override fun simpleName(): String = "FacebookBannerAd"

    /**
     * Matches the 21 branch in BannerAdView.
     */
    override fun getCurrentType(): Int = 21

    override fun requestAd() {
        // A held view also blocks a second request until reset clears it after a failure.
        if (isStartLoad || mAdView != null) return   // 如果已经开始加载则不再去请求了
        val adView = AdView(context, adUnitId, AdSize.BANNER_HEIGHT_50)
        this.mAdView = adView
        adView.loadAd(
            adView.buildLoadAdConfig()
                .withAdListener(object : AdListener {
                    override fun onError(ad: Ad, error: AdError?) {
                        // Resetting first lets a later requestAd retry; a null error reports code
                        // 0 and an empty message.
                        reset()
                        mCallback?.onAdLoadFailed(
                            this@FacebookBannerAd,
                            getCurrentType(),
                            error?.errorCode ?: 0,
                            error?.errorMessage ?: ""
                        )
                    }

                    override fun onAdLoaded(ad: Ad) {
                        // Stops a repeated loaded callback from reporting success twice.
                        if (mIsCurrentAdLoaded) return
                        mIsCurrentAdLoaded = true
                        mCallback?.onLoadSuccess(this@FacebookBannerAd)
                        // Example: with isJustLoad true and no earlier inflateAd, the view is kept
                        // for inflateAd; if inflateAd ran first, mIsStillLoadingAd is true and the
                        // view is delivered here.
                        if (!isJustLoad || mIsStillLoadingAd) {
                            mCallback?.onLoadAdView(this@FacebookBannerAd, adView)
                            mIsStillLoadingAd = false
                            mIsUsed = true
                        }
                    }

                    override fun onAdClicked(ad: Ad) {
                        mCallback?.onAdClick(this@FacebookBannerAd)
                    }

                    override fun onLoggingImpression(ad: Ad) {
                        mCallback?.onAdShow(this@FacebookBannerAd)
                    }
                }).build()
        )
    }

    private fun reset() {
        mAdView?.destroy()
        mAdView = null
        mIsCurrentAdLoaded = false
    }

    override fun isUnavailable(): Boolean = mAdView == null

    override fun inflateAd() {
        super.inflateAd()
        val adView = mAdView
        if (adView == null) {
            // onAdLoaded will deliver the view once it arrives.
            mIsStillLoadingAd = true  // 设置正在加载中
        } else {
            mCallback?.onLoadAdView(this@FacebookBannerAd, adView)
            mIsUsed = true
        }
    }

    override fun onDestroy() {
        // Any loaded view is reset here, whether or not it was passed to onLoadAdView.
        if (mIsUsed || mAdView != null) {
            reset()
        }
        super.onDestroy()
    }
}
