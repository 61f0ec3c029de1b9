/*
 * Binds one AdBlockModel into a RecyclerView row that shows a sliding Banner of its ads under an
 * optional title. onBindViewHolder first applies the block's margins, background and padding, then
 * shows the title as either text or a clickable image, and only after that sets up the Banner. The
 * Banner's tag records the adapter position it was last started for, so rebinding that position
 * skips the Banner setup but still refreshes spacing, background and title. Title image clicks and
 * banner page clicks are both logged through EventTracker and passed to config.viewDecorator.
 */
package oms.mmc.bcpage.viewbinder

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import analytics.event.EventTracker
import ads.AdBlockBannerAdapter
import app.util.DensityUtils
import util.click
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import oms.mmc.bcpage.R
import oms.mmc.bcpage.config.BCPageConfig
import oms.mmc.repository.dto.model.AdBlockModel
import oms.mmc.repository.dto.model.AdContentModel
import imageloader.ImageLoaderManager
import adapter.AdapterViewHolder
import adapter.BaseAdapter2

/**
 * 轮播广告
 */
open class AdBlockViewBinder4(
    private var activity: FragmentActivity,
    private var config: BCPageConfig,
) : BaseAdapter2<AdBlockModel>() {

    override fun getLayoutId(): Int {
        return R.layout.item_ad_block_banner
    }

    fun getConfig(): BCPageConfig = config

    /**
     * Aspect ratio given to each AdBlockBannerAdapter; it defaults to the global style value and
     * subclasses may override it.
     */
    protected open fun getBannerRatio(): Float {
        return BCPageConfig.style.bannerRatio()
    }

    override fun onBindViewHolder(holder: AdapterViewHolder, item: AdBlockModel) {
        // 间距
        holder.itemView.apply {
            // Margins are item values in dp, converted to pixels, and are set only when the row's
            // params are RecyclerView.LayoutParams.
            if (layoutParams != null && layoutParams is RecyclerView.LayoutParams) {
                (layoutParams as RecyclerView.LayoutParams).topMargin = DensityUtils.dp(item.top)
                (layoutParams as RecyclerView.LayoutParams).leftMargin = DensityUtils.dp(item.left)
                (layoutParams as RecyclerView.LayoutParams).rightMargin =
                    DensityUtils.dp(item.right)
            }
        }

        // 背景色
        if (item.blockBgDrawable != null) {
            holder.itemView.background = item.blockBgDrawable
            holder.itemView.setPadding(
                DensityUtils.dp(item.blockPaddingLeft),
                DensityUtils.dp(item.blockPaddingTop),
                DensityUtils.dp(item.blockPaddingRight),
                DensityUtils.dp(item.blockPaddingBottom)
            )
        } else {
            // Rows are recycled, so without this reset a block with no background would keep the
            // previous block's drawable and padding.
            holder.itemView.background = ColorDrawable(Color.TRANSPARENT)
            holder.itemView.setPadding(0, 0, 0, 0)
        }

        val llv = holder.getView(R.id.vAdBlockL) as FrameLayout
        val tv = holder.getView(R.id.vAdBlockTitle) as TextView
        val img = holder.getView(R.id.vAdBlockTitleImage) as ImageView
        val banner = holder.getView(R.id.vAdBanner) as Banner<AdContentModel, AdBlockBannerAdapter>
        val indicator = holder.getView(R.id.vAdBannerIndicator) as CircleIndicator

        // 标题与区块下间距
        if (llv.layoutParams != null && llv.layoutParams is LinearLayout.LayoutParams) {
            (llv.layoutParams as LinearLayout.LayoutParams).bottomMargin =
                DensityUtils.dp(item.titleMargin)
        }

        // 区块标题
        if (item.showTitle()) {
            // A null or empty img picks the text title; otherwise the image replaces the text, and
            // either one is sized 345 by 24 dp.
            if (TextUtils.isEmpty(item.img)) {
                tv.visibility = View.VISIBLE
                tv.text = item.title
                tv.layoutParams?.width = DensityUtils.dp(345)
                tv.layoutParams?.height = DensityUtils.dp(24)
                img.visibility = View.GONE
            } else {
                tv.visibility = View.GONE
                img.visibility = View.VISIBLE
                img.layoutParams?.width = DensityUtils.dp(345)
                img.layoutParams?.height = DensityUtils.dp(24)
                // Title image clicks report position -1 and null data to onItemClick, unlike
                // banner clicks, which pass the page position and its AdContentModel.
                img.click {
                    EventTracker.onEventWithValue(
                        "${item.flag}_click|${item.title}",
                        item.trackPoint
                    )
                    config.viewDecorator?.onItemClick(item, -1, null)
                }
                ImageLoaderManager.getInstance().loader?.load(
                    activity, item.img, img
                )
            }
        } else {
            tv.visibility = View.GONE
            img.visibility = View.GONE
        }

        // 已经启动过的 banner 不再重复设置
        if (banner.tag == "${holder.bindingAdapterPosition}_started") {
            // Same position already started, e.g. tag "3_started" on a rebind at position 3, so
            // the running banner is left as it is. A view recycled to position 5 has a different
            // tag and is set up again.
            return
        }

        // banner 宽高
        banner.layoutParams?.width = DensityUtils.dp(item.width)
        banner.layoutParams?.height = DensityUtils.dp(item.height)
        // 模块下间距
        if (banner.layoutParams != null && banner.layoutParams is LinearLayout.LayoutParams) {
            (banner.layoutParams as LinearLayout.LayoutParams).bottomMargin =
                DensityUtils.dp(item.bottom)
        }

        // A null tag means this Banner view has never been started, so the lifecycle observer is
        // added once per view even when the view is set up again for another position.
        if (banner.tag == null) {
            banner.addBannerLifecycleObserver(activity)
        }
        banner.setAdapter(AdBlockBannerAdapter(item.adList?.toMutableList(), getBannerRatio()))
        if (BCPageConfig.style.showIndicator()) {
            indicator.visibility = View.VISIBLE
            banner.setIndicator(indicator, false)
            indicator.indicatorConfig.normalColor = BCPageConfig.style.normalColor()
            indicator.indicatorConfig.selectedColor = BCPageConfig.style.selectedColor()
        } else {
            indicator.visibility = View.GONE
        }
        // Ads that need login run the tracking and onItemClick only inside the lambda given to
        // BCPageConfig.clickCallback, so nothing happens when that callback is null. Other ads are
        // tracked and forwarded at once.
        banner.setOnBannerListener { data, position ->
            if (data.isNeedLogin) {
                BCPageConfig.clickCallback?.invoke {
                    EventTracker.onEventWithValue(
                        "${item.flag}_click|${data.title}",
                        item.trackPoint
                    )
                    config.viewDecorator?.onItemClick(item, position, data)
                }
            } else {
                EventTracker.onEventWithValue("${item.flag}_click|${data.title}", item.trackPoint)
                config.viewDecorator?.onItemClick(item, position, data)
            }
        }

        banner.start()
        // The tag is written after start, so the early return above fires only for a banner that
        // has actually been started.
        banner.tag = "${holder.bindingAdapterPosition}_started"
    }

}
