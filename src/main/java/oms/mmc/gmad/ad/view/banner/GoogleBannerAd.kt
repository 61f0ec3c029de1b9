/*
 * Wraps one standard-size Google Mobile Ads banner as a BaseAdInfo source: requestAd creates the
 * AdView, sets size and unit id, loads, and attaches a listener that forwards failure, click,
 * close, impression and load events through mCallback. The view reaches onLoadAdView on load when
 * isJustLoad is false or inflateAd already asked for it, otherwise when inflateAd runs later.
 * mAdView marks availability, and reset destroys it and clears the loaded flag so requestAd can
 * run again.
 */
package oms.mmc.gmad.ad.view.banner

import android.content.Context
import android.text.TextUtils
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import oms.mmc.gmad.ad.view.base.BaseAdInfo

class GoogleBannerAd(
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

    override fun simpleName(): String = "GoogleBannerAd"

    /**
     * Matches the 20 branch in BannerAdView.
     */
    override fun getCurrentType(): Int = 20

    override fun requestAd() {
        // A held view also blocks a second request until reset clears it after a failure.
        if (isStartLoad || mAdView != null) return   // 如果已经开始加载则不再去请求了
        val adView = AdView(context)
        this.mAdView = adView
        adView.setAdSize(AdSize.BANNER)
        adView.setAdUnitId(adUnitId)
        adView.loadAd(AdRequest.Builder().build())
        adView.setAdListener(object : AdListener() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                super.onAdFailedToLoad(adError)
                // Resetting first lets a later requestAd retry; code and message come straight
                // from LoadAdError.
                reset()
                mCallback?.onAdLoadFailed(
                    this@GoogleBannerAd,
                    getCurrentType(),
                    adError.code,
                    adError.message
                )
            }

            override fun onAdClicked() {
                super.onAdClicked()
                mCallback?.onAdClick(this@GoogleBannerAd)
            }

            // Forwarded as onClickClose, an event the Facebook banner does not report.
            override fun onAdClosed() {
                super.onAdClosed()
                mCallback?.onClickClose(this@GoogleBannerAd)
            }

            override fun onAdImpression() {
                super.onAdImpression()
                mCallback?.onAdShow(this@GoogleBannerAd)
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                // Stops a repeated loaded callback from reporting success twice.
                if (mIsCurrentAdLoaded) return
                mIsCurrentAdLoaded = true
                mCallback?.onLoadSuccess(this@GoogleBannerAd)
                // Example: with isJustLoad true and no earlier inflateAd, the view waits for
                // inflateAd; if inflateAd ran first, mIsStillLoadingAd is true and the view is
                // delivered here.
                if (!isJustLoad || mIsStillLoadingAd) {
                    mCallback?.onLoadAdView(this@GoogleBannerAd, adView)
                    mIsStillLoadingAd = false
                    mIsUsed = true
                }
            }
        })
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
            mCallback?.onLoadAdView(this@GoogleBannerAd, adView)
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
