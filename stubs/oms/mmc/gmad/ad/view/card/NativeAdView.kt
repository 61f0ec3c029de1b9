// Stand-in for the in-house ad SDK's native (card) ad view, which is not in the project: it asks
// no ad network, so it never shows an ad.
package oms.mmc.gmad.ad.view.card

import android.content.Context
import android.util.AttributeSet
import oms.mmc.gmad.ad.view.base.BaseAdView

class NativeAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseAdView(context, attrs, defStyleAttr)
