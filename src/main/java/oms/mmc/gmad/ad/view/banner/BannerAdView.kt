/*
 * Builds the ordered list of banner sources for this view from the inherited getRequestList(),
 * adding a GoogleBannerAd or FacebookBannerAd for each matching type code when that network's code
 * id is set.
 */
package oms.mmc.gmad.ad.view.banner

import android.content.Context
import android.util.AttributeSet
import oms.mmc.gmad.ad.view.base.BaseAdInfo
import oms.mmc.gmad.ad.view.base.BaseAdView

class BannerAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseAdView(context, attrs, defStyleAttr) {


    override fun setupRequestAdList() {
        // Order follows getRequestList(); a code listed twice yields two instances, and codes
        // other than 20 and 21 add nothing.
        mRequestAdList = mutableListOf<BaseAdInfo>().apply {
            getRequestList().forEach {
                when (it.toInt()) {
                    // Google
                    20 -> {
                        // A null or empty id skips the source here, since the banner constructors
                        // throw on an empty id.
                        mGoogleCodeId?.let { codeId ->
                            if (codeId.isNotEmpty()) add(GoogleBannerAd(context, codeId))
                        }
                    }

                    // Facebook
                    21 -> {
                        mFacebookCodeId?.let { codeId ->
                            if (codeId.isNotEmpty()) add(FacebookBannerAd(context, codeId))
                        }
                    }
                }
            }
        }
        logD("requestList==${mRequestAdList?.toTypedArray()?.contentToString()}")
    }
}
