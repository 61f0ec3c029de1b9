/*
 * Styles a bottom navigation bar from a NavigationConfig. applyConfig inflates the configured
 * layout into this group and sets its background, gravity and orientation. Only when an Activity
 * is given does it style each RadioButton child, ask SelectorHelper for icons by child index and
 * collect the buttons in vBCNavigationTabList.
 */
package oms.mmc.bcview.navigation

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.RadioButton
import android.widget.RadioGroup
import config.NavigationConfig
import oms.mmc.bcview.util.SelectorHelper
import app.util.DensityUtils

/**
 * 底部导航View，必须采用{@link #applyConfig(Activity, NavigationConfig)} 设置属性
 */
class BCNavigation(context: Context?, attrs: AttributeSet?) : RadioGroup(context, attrs) {
    private var activity: Activity? = null
    var vBCNavigationGroup: RadioGroup? = null

    var vBCNavigationTabList: MutableList<RadioButton> = mutableListOf()

    fun applyConfig(activity: Activity?, config: NavigationConfig) {
        // With attachToRoot true, inflate returns this group itself, so the cast holds and the
        // styling applies to this view; each call adds another copy of the layout.
        val view = LayoutInflater.from(context).inflate(config.getLayoutId(), this, true)
        vBCNavigationGroup = view as RadioGroup
        vBCNavigationGroup?.setBackgroundResource(config.getBackgroundRes())
        vBCNavigationGroup?.gravity = config.getGravity()
        vBCNavigationGroup?.orientation = config.getOrientation()
        activity ?: return
        this.activity = activity

        val childCount = vBCNavigationGroup?.childCount ?: return
        for (i in 0 until childCount) {
            val tabItemView = vBCNavigationGroup?.getChildAt(i) as? RadioButton
            // The first child that is not a RadioButton ends the loop, so the children after it
            // stay unstyled.
            tabItemView ?: return

            tabItemView.setTextSize(TypedValue.COMPLEX_UNIT_PX, config.getTextSize())
            tabItemView.setTextColor(DensityUtils.getColor(config.getTextColorRes()))
            SelectorHelper.addSelector(this.activity, i, tabItemView)
            vBCNavigationTabList.add(tabItemView)
        }
    }

    companion object
}
