// Stand-in for the in-house ad SDK's full-screen (interstitial) ad view, which is not in the
// project. Like BannerAdView it tries the platforms in the online ad configuration's order; each
// attempt reaches no ad network and fails, so after the last one the listeners hear onAdFailed
// and the caller's fallback runs.
package oms.mmc.gmad.ad.view.fullscreen

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import oms.mmc.gmad.ad.view.base.BaseAdInfo
import oms.mmc.gmad.ad.view.base.BaseAdView

class FullScreenAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseAdView(context, attrs, defStyleAttr) {

    /** Whether a loaded ad shows at once; no ad ever loads here. */
    var isAutoShow = false
        private set

    fun setIsAutoShow(autoShow: Boolean) {
        isAutoShow = autoShow
    }

    fun setOnAdViewListener(listener: AdViewListener) {
        addOnAdViewListener(listener)
    }

    fun canShowNow(): Boolean = isLoadSuccessCanShow()

    fun show() = showAd()

    override fun setupRequestAdList() {
        mRequestAdList = getRequestList().map { UnreachableAd(it) }.toMutableList()
    }

    /** One platform's interstitial: its request fails on the main thread with no fill. */
    private class UnreachableAd(private val type: Int) : BaseAdInfo() {
        override fun getCurrentType(): Int = type

        override fun requestAd() {
            isStartLoad = true
            Handler(Looper.getMainLooper()).post {
                mCallback?.onAdLoadFailed(this, type, 3, "No ad network")
            }
        }

        override fun isUnavailable(): Boolean = true

        override fun simpleName(): String = "FullScreenAd$type"
    }
}
