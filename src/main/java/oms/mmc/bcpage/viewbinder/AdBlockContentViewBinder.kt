/*
 * Adapter for the content items of one ad block. Each row gets the width given at construction and
 * an image sized from the item's dp width and height. Its click handler reports an analytics event
 * and forwards the click to the config's adClickListener with the block, the row position and the
 * item.
 */
package oms.mmc.bcpage.viewbinder

import adapter.AdapterViewHolder
import adapter.BaseAdapter2
import analytics.event.EventTracker
import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import imageloader.ImageLoaderManager
import oms.mmc.bcpage.R
import oms.mmc.bcpage.config.BCPageConfig
import oms.mmc.repository.dto.model.AdBlockModel
import oms.mmc.repository.dto.model.AdContentModel
import app.util.DensityUtils
import app.util.ViewClickUtils

open class AdBlockContentViewBinder constructor(
    private var mActivity: Activity,
    var config: BCPageConfig,
    var adBlockModel: AdBlockModel,
    private var width: Int) : BaseAdapter2<AdContentModel>() {
    override fun getLayoutId(): Int = R.layout.item_ad_block_content

    override fun onBindViewHolder(holder: AdapterViewHolder, item: AdContentModel) {
        val vAdBlockContentL = holder.getView<LinearLayout>(R.id.vAdBlockContentL)
        val vAdBlockContentImage = holder.getView<ImageView>(R.id.vAdBlockContentImage)
        val vAdBlockContentText = holder.getView<TextView>(R.id.vAdBlockContentText)
        vAdBlockContentL?.layoutParams?.width = width
        vAdBlockContentImage.layoutParams?.width = DensityUtils.dp2px(item.width)
        vAdBlockContentImage.layoutParams?.height = DensityUtils.dp2px(item.height)
        // Without a registered loader the image stays empty, but sizing and clicks still apply.
        ImageLoaderManager.getInstance().getLoader()?.let {
            it.displayImage(mActivity, item.img, vAdBlockContentImage)
        }
        ViewClickUtils.onClick(vAdBlockContentImage) {
            // Login-gated items run tracking and the listener only inside the interceptor's
            // callback, so if no interceptor is set the click does nothing.
            if (item.isNeedLogin) {
                BCPageConfig.loginInterceptor?.invoke {
                    // The event name joins the block flag and the item title; for example, flag
                    // home and title Sign in give home_click|Sign in.
                    EventTracker.onEventWithValue(adBlockModel.flag + "_click|" + item.title, item.trackPoint)
                    config.adClickListener?.onClick(adBlockModel, holder.layoutPosition, item)
                }
            } else {
                EventTracker.onEventWithValue(adBlockModel.flag + "_click|" + item.title, item.trackPoint)
                config.adClickListener?.onClick(adBlockModel, holder.layoutPosition, item)
            }
        }
        // In layout type 5 the title is kept as wide as the image.
        if (adBlockModel.layoutType == 5) {
            vAdBlockContentText?.layoutParams?.width = DensityUtils.dp2px(item.width)
        }
        if (item.showTitle()) {
            vAdBlockContentText.visibility = View.VISIBLE
            vAdBlockContentText.text = item.title
        } else {
            vAdBlockContentText.visibility = View.GONE
        }
    }
}
