package app.tabs.config

import android.graphics.Color
import android.graphics.Typeface
import androidx.annotation.DrawableRes
import com.google.android.material.tabs.TabLayout

/** A pager activity's set-up (its layout, whether it shows the action bar) and how TabStyler
 * styles a TabLayout: tab mode, text sizes (px) and colours, indicator, backgrounds. */
class ActivityConfig {
    var layoutId: Int = 0
    var showActionBar: Boolean = true
    var tabMode: Int = TabLayout.MODE_FIXED
    var tabGravity: Int = TabLayout.GRAVITY_FILL
    var selectedTextSize: Int = 0
    var unselectedTextSize: Int = 0
    var selectedTextColor: Int = Color.BLACK
    var unselectedTextColor: Int = Color.GRAY
    var typeface: Typeface? = null
    var indicatorColor: Int = Color.RED
    var indicatorWidth: Int = 0
    var indicatorHeight: Int = 0
    var indicatorFullWidth: Boolean = false
    var unboundedRipple: Boolean = false

    /** In layer mode the TabLayout draws layerIndicatorRes; otherwise each selected tab view
     * shows the indicator and the backgrounds. */
    var usesLayerIndicator: Boolean = false

    @DrawableRes
    var layerIndicatorRes: Int = 0

    @DrawableRes
    var selectedBackgroundRes: Int? = null

    @DrawableRes
    var unselectedBackgroundRes: Int? = null
}
