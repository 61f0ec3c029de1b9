/*
 * Binds one AdBlockModel into a RecyclerView row that pages its ads through a ViewPager, eight to
 * a page in two rows. onBindViewHolder applies margins, background and padding, hands the title to
 * BaseAdBlockTitleViewBinder, then cuts adList into pages for an AdBlockPagerAdapter. When the
 * style shows an indicator, IndicatorPageListener forwards the ViewPager's scroll events to a
 * BaseIndicator, and the indicator is given the page count on each bind.
 */
package oms.mmc.bcpage.viewbinder

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.util.DensityUtils
import com.youth.banner.indicator.BaseIndicator
import ads.AdBlockPagerAdapter
import oms.mmc.bcpage.R
import oms.mmc.bcpage.config.BCPageConfig
import oms.mmc.repository.dto.model.AdBlockModel
import oms.mmc.repository.dto.model.AdContentModel
import adapter.AdapterViewHolder
import adapter.BaseAdapter2

/**
 * 分页滑动的宫格广告，每页 8 个
 */
open class AdBlockViewBinder7(
    private val activity: FragmentActivity,
    private val config: BCPageConfig,
) : BaseAdapter2<AdBlockModel>() {

    override fun getLayoutId(): Int {
        return R.layout.item_ad_block_slide_grid
    }

    override fun onBindViewHolder(holder: AdapterViewHolder, item: AdBlockModel) {
        // 间距
        holder.itemView.apply {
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
            holder.itemView.background = ColorDrawable(Color.TRANSPARENT)
            holder.itemView.setPadding(0, 0, 0, 0)
        }

        val viewPager = holder.getView(R.id.vAdViewPager) as ViewPager
        val indicator = holder.getView(R.id.vAdBannerIndicator) as BaseIndicator

        // 标题
        BaseAdBlockTitleViewBinder.bind(
            activity, config, holder, item
        ) {
            item.showTitle()
        }

        // banner宽度
        viewPager.layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        // 模块下间距
        if (viewPager.layoutParams != null && viewPager.layoutParams is LinearLayout.LayoutParams) {
            (viewPager.layoutParams as LinearLayout.LayoutParams).bottomMargin =
                DensityUtils.dp(item.bottom)
        }

        var totalPager = 0
        item.adList?.apply {
            // A null or empty adList skips this whole block: no adapter is set, the height is left
            // as it was, and totalPager stays 0.
            if (this.isEmpty()) return@apply
            val titleHeight =
                if (this[0].showTitle()) DensityUtils.dp(30) else DensityUtils.dp(0)
            // Height for two grid rows, sized from the first ad only: its height in dp, plus 30 dp
            // when it shows a title, plus blockVerticalMargin. E.g. height 60 with a title and
            // margin 10 gives (30 + 60 + 10) * 2 = 200 dp.
            viewPager.layoutParams.height = (titleHeight + DensityUtils.dp(
                this[0].height
            ) + DensityUtils.dp(item.blockVerticalMargin)) * 2
            // Ceiling division: 19 ads give 19 / 8 = 2 full pages plus 1 for the remaining 3, so 3
            // pages.
            totalPager = size / 8
            if (size % 8 != 0) totalPager += 1
            val gridList = ArrayList<List<AdContentModel>>()
            for (i in 0 until this.size step 8) {
                // Slices of up to 8 ads, with a shorter last one: for 19 ads, indices 0-8, 8-16
                // and 16-19. subList returns views backed by adList, not copies.
                gridList.add(this.subList(i, (i + 8).coerceAtMost(this.size)))
            }
            viewPager.adapter = AdBlockPagerAdapter(activity, config, item, gridList)
            viewPager.currentItem = 0
            // With the limit equal to the page count, every page stays alive off screen.
            viewPager.offscreenPageLimit = totalPager
        }

        if (BCPageConfig.style.showIndicator()) {
            indicator.visibility = View.VISIBLE
            // setOnPageChangeListener holds a single listener, so each bind replaces the listener
            // from an earlier bind instead of adding another.
            viewPager.setOnPageChangeListener(
                IndicatorPageListener(
                    indicator
                )
            )
            indicator.indicatorConfig.normalColor = BCPageConfig.style.normalColor()
            indicator.indicatorConfig.selectedColor = BCPageConfig.style.selectedColor()
            // The page count is set on every bind, also with one page or none.
            indicator.onPageChanged(totalPager, 0)
        } else {
            indicator.visibility = View.GONE
        }
    }

    /**
     * Passes the ViewPager's scroll state, scroll offsets and selected page on to the indicator
     * after the default handling, so the indicator follows each swipe.
     */
    class IndicatorPageListener(
        private val indicator: BaseIndicator
    ) : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            indicator.onPageScrollStateChanged(state)
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            indicator.onPageSelected(position)
        }
    }

}
