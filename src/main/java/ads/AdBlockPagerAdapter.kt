/*
 * Turns a list of pages of ad content into ViewPager pages, each a four-column RecyclerView whose
 * items are drawn by one AdBlockContentViewBinder. The page count equals the number of inner
 * lists. The RecyclerView built for a page is itself the key object handed back to the pager,
 * which is what isViewFromObject and destroyItem rely on.
 */
package ads

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import app.util.DensityUtils
import oms.mmc.bcpage.config.BCPageConfig
import oms.mmc.bcpage.viewbinder.AdBlockContentViewBinder
import oms.mmc.repository.dto.model.AdBlockModel
import oms.mmc.repository.dto.model.AdContentModel
import recycler.GridSpacingItemDecoration
import adapter.ItemAdapter

class AdBlockPagerAdapter(private val activity: FragmentActivity,
                          private val config: BCPageConfig,
                          private val adBlockModel: AdBlockModel,
                          private val dataList: List<List<AdContentModel>>) : PagerAdapter() {
    override fun getCount(): Int {
        return dataList.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Each inner list fills exactly one page, so three inner lists give three pages.
        val pageList = dataList[position]

        val adapter = ItemAdapter().apply {
            register(AdContentModel::class.java, AdBlockContentViewBinder(activity, config, adBlockModel, -1))
        }
        
        val recyclerView = RecyclerView(activity).apply {
            // Spacing comes from the block's vertical margin in dp, converted to pixels. The span
            // count of 4 matches the grid layout manager set below.
            addItemDecoration(GridSpacingItemDecoration(
                    0,
                    0,
                    "grid_vertical_type",
                    4,
                    DensityUtils.dp2px(adBlockModel.blockVerticalMargin)))
            layoutManager = GridLayoutManager(activity, 4)
            this.adapter = adapter
        }

        adapter.items = pageList

        container.addView(recyclerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return recyclerView
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // This cast holds because instantiateItem returns the added RecyclerView as the key.
        container.removeView(`object` as View)
    }
}
