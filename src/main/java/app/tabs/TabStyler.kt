/*
 * Styles a TabLayout's tabs from an ActivityConfig in one of two modes, chosen by
 * usesLayerIndicator. In the default mode the TabLayout's own indicator is replaced by a
 * transparent drawable, and the selected tab's TextView draws the tinted fast_tab_indicator as a
 * bottom compound drawable and swaps its background. In layer mode the TabLayout draws a drawable
 * from layerIndicatorRes, and tabs change only their text size. build must run before
 * applyTabLayout and updateSelectedTab, because it loads the backgrounds and prepares both
 * indicators. createTabView gives each tab its TextView, and updateSelectedTab skips tabs whose
 * custom view is null.
 */
package app.tabs

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.tabs.config.ActivityConfig
import app.util.DensityUtils
import app.util.ViewClickUtils
import com.google.android.material.tabs.TabLayout
import oms.mmc.fastpager.R

open class TabStyler internal constructor(private val mTabLayout: TabLayout, private val config: ActivityConfig) {
    private var unselectedBackground: Drawable? = null
    private var selectedBackground: Drawable? = null
    /**
     * A single shape is shared by every selected tab's compound drawable in default mode, and
     * build colours and sizes it.
     */
    private var indicatorDrawable: GradientDrawable? = null
    /**
     * This is the indicator set on the TabLayout itself in layer mode, and it is assigned only
     * through build.
     */
    private var indicatorLayer: Drawable? = null

    init {
        // The fast_tab_indicator resource must inflate to a GradientDrawable for this cast.
        indicatorDrawable = DensityUtils.getDrawable(R.drawable.fast_tab_indicator) as GradientDrawable?
    }

    /**
     * Wraps a non-layer indicator in a single-layer LayerDrawable anchored at bottom centre. On
     * API 23 and above, a ColorDrawable, which has no intrinsic size, also gets the configured
     * indicator width and height. Below API 23 neither gravity nor size is applied.
     */
    private fun wrapIndicator(indicator: Drawable) {
        val layerDrawable = LayerDrawable(arrayOf(indicator))
        layerDrawable.setLayerInset(0, 0, 0, 0, 0)
        val sdk = Build.VERSION.SDK_INT
        if (sdk >= Build.VERSION_CODES.M) {
            layerDrawable.setLayerGravity(0, Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM)
        }
        if (indicator is ColorDrawable) {
            if (sdk >= Build.VERSION_CODES.M) {
                layerDrawable.setLayerSize(0, config.indicatorWidth, config.indicatorHeight)
            }
        }
        indicatorLayer = layerDrawable
    }

    /**
     * selectedTab is compared with tab.position, so it is a zero-based index. Text size changes in
     * both modes, but the compound indicator and backgrounds change only in default mode.
     */
    fun updateSelectedTab(selectedTab: Int) {
        val tabCount = mTabLayout.tabCount
        for (i in 0 until tabCount) {
            val tab = mTabLayout.getTabAt(i)
            if (tab != null) {
                val view = tab.customView as TextView?
                if (view != null) {
                    if (tab.position == selectedTab) {
                        if (!config.usesLayerIndicator) {
                            // When indicatorHeight is 0 or less, no underline is drawn even on the
                            // selected tab.
                            if (config.indicatorHeight > 0) {
                                view.setCompoundDrawables(null, null, null, indicatorDrawable)
                            } else {
                                view.setCompoundDrawables(null, null, null, null)
                            }
                            view.background = selectedBackground
                        }
                        // COMPLEX_UNIT_PX means the configured text sizes are raw pixels, not sp.
                        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.selectedTextSize.toFloat())
                        ViewClickUtils.select(view)
                    } else {
                        if (!config.usesLayerIndicator) {
                            view.setCompoundDrawables(null, null, null, null)
                            view.background = unselectedBackground
                        }
                        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.unselectedTextSize.toFloat())
                        ViewClickUtils.unselect(view)
                    }
                }
            }
        }
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    fun build(): TabStyler {
        if (!config.usesLayerIndicator) {
            selectedBackground = config.selectedBackgroundRes?.let { DensityUtils.getDrawable(it) }
            unselectedBackground = config.unselectedBackgroundRes?.let { DensityUtils.getDrawable(it) }
            val id = indicatorDrawable
            id?.setColor(config.indicatorColor)
            id?.setSize(config.indicatorWidth, config.indicatorHeight)
            // setCompoundDrawables uses the drawable's bounds. After setSize the minimum size
            // equals the configured size, so a 40x4 px indicator gets the bounds 0,0,40,4.
            id?.setBounds(0, 0, id.minimumWidth, id.minimumHeight)
        } else {
            val indicator = DensityUtils.getDrawable(config.layerIndicatorRes)
            indicator?.let {
                // An existing LayerDrawable is used as it is, keeping its own insets and gravity.
                if (it is LayerDrawable) {
                    this.indicatorLayer = it
                } else {
                    wrapIndicator(it)
                }
            }
        }
        return this
    }

    /**
     * Builds the TextView a tab shows, starting at the unselected text size. The selected state
     * maps to selectedTextColor. The empty state set matches every state, so it must come last as
     * the fallback for unselected tabs.
     */
    fun createTabView(tab: TabLayout.Tab, title: String) {
        val view = TextView(mTabLayout.context)
        val tvLp = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
        view.layoutParams = tvLp
        view.gravity = Gravity.CENTER
        val states = arrayOf(
                intArrayOf(android.R.attr.state_selected),
                intArrayOf())
        val colors = intArrayOf(config.selectedTextColor, config.unselectedTextColor)
        val colorStateList = ColorStateList(states, colors)
        view.text = title
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.unselectedTextSize.toFloat())
        view.setTextColor(colorStateList)
        if (config.typeface != null) {
            view.typeface = config.typeface
        }
        tab.customView = view
    }

    /**
     * In layer mode the indicator passed is whatever build stored in indicatorLayer. This is null
     * if build has not run or if layerIndicatorRes produced no drawable.
     */
    fun applyTabLayout() {
        mTabLayout.tabMode = config.tabMode
        mTabLayout.tabGravity = config.tabGravity
        mTabLayout.setTabIndicatorFullWidth(config.indicatorFullWidth)
        if (!config.usesLayerIndicator) {
            if (config.indicatorHeight > 0) {
                mTabLayout.setSelectedTabIndicatorColor(config.indicatorColor)
            }
            mTabLayout.setSelectedTabIndicator(ColorDrawable(Color.TRANSPARENT))
        } else {
            mTabLayout.setSelectedTabIndicatorColor(Color.TRANSPARENT)
            mTabLayout.setSelectedTabIndicator(this.indicatorLayer)
        }
        mTabLayout.setUnboundedRipple(config.unboundedRipple)
    }

}
