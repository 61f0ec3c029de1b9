/*
 * Binds a block's title row from an AdBlockModel. The row's bottom margin comes from
 * item.titleMargin in dp. showTitle then decides whether the row shows at all. A non-empty
 * item.img selects the image branch, where a tap is both tracked and passed to
 * config.viewDecorator; otherwise the text branch shows item.title.
 */
package oms.mmc.bcpage.viewbinder

import adapter.AdapterViewHolder
import analytics.event.EventTracker
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.util.DensityUtils
import imageloader.ImageLoaderManager
import oms.mmc.bcpage.R
import oms.mmc.bcpage.config.BCPageConfig
import oms.mmc.repository.dto.model.AdBlockModel
import util.click

/**
 * A block's title row: the title image when the block has one (a tap on it is a tap on the
 * block), else its title text; hidden when showTitle says so.
 */
object BaseAdBlockTitleViewBinder {

    @JvmStatic
    fun bind(activity: FragmentActivity, config: BCPageConfig, holder: AdapterViewHolder, item: AdBlockModel, showTitle: () -> Boolean) {
        val llv = holder.getView<View>(R.id.vAdBlockL)
        val tv = holder.getView<TextView>(R.id.vAdBlockTitle)
        val img = holder.getView<ImageView>(R.id.vAdBlockTitleImage)
        (llv.layoutParams as? LinearLayout.LayoutParams)?.bottomMargin = DensityUtils.dp(item.titleMargin)
        if (!showTitle()) {
            llv.visibility = View.GONE
            return
        }
        llv.visibility = View.VISIBLE
        // A null or empty img selects the text; e.g. img "" shows title as text and hides the
        // image.
        if (item.img.isNullOrEmpty()) {
            tv.visibility = View.VISIBLE
            tv.text = item.title
            img.visibility = View.GONE
        } else {
            tv.visibility = View.GONE
            img.visibility = View.VISIBLE
            // Each bind sets a new listener, which replaces the one from the view's previous item,
            // so a recycled row never reports an older block. The event name is flag + "_click|" +
            // title, and position -1 with a null view marks a click on the title rather than on an
            // item.
            img.click {
                EventTracker.onEventWithValue("${item.flag}_click|${item.title}", item.trackPoint)
                config.viewDecorator?.onItemClick(item, -1, null)
            }
            ImageLoaderManager.getInstance().imageLoader.load(activity, item.img, img)
        }
    }
}
