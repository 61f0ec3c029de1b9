package oms.mmc.bcpage.viewbinder

import adapter.AdapterViewHolder
import adapter.BaseAdapter2
import adapter.ItemAdapter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.DensityUtils
import oms.mmc.bcpage.R
import oms.mmc.bcpage.config.BCPageConfig
import oms.mmc.repository.dto.model.AdBlockModel
import oms.mmc.repository.dto.model.AdContentModel

/**
 * A block whose entries stand in a grid of spanCount columns, or in one row that scrolls
 * sideways when spanCount is 0; margins, background and title as the block gives them.
 */
open class AdBlockViewBinder(
    private val activity: FragmentActivity,
    private val config: BCPageConfig,
    private val spanCount: Int
) : BaseAdapter2<AdBlockModel>() {

    override fun getLayoutId(): Int = R.layout.item_ad_block_grid

    override fun onBindViewHolder(holder: AdapterViewHolder, item: AdBlockModel) {
        (holder.itemView.layoutParams as? RecyclerView.LayoutParams)?.apply {
            topMargin = DensityUtils.dp(item.top)
            leftMargin = DensityUtils.dp(item.left)
            rightMargin = DensityUtils.dp(item.right)
            bottomMargin = DensityUtils.dp(item.bottom)
        }
        holder.itemView.background = item.blockBgDrawable ?: ColorDrawable(Color.TRANSPARENT)
        holder.itemView.setPadding(
            DensityUtils.dp(item.blockPaddingLeft), DensityUtils.dp(item.blockPaddingTop),
            DensityUtils.dp(item.blockPaddingRight), DensityUtils.dp(item.blockPaddingBottom)
        )
        BaseAdBlockTitleViewBinder.bind(activity, config, holder, item) { item.showTitle() }

        val list = holder.getView<RecyclerView>(R.id.vAdBlockList)
        list.layoutManager = if (spanCount > 0) GridLayoutManager(activity, spanCount)
        else LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        val width = if (spanCount > 0) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
        list.adapter = ItemAdapter().apply {
            register(AdContentModel::class.java, AdBlockContentViewBinder(activity, config, item, width))
            submitList(item.adList.orEmpty())
        }
    }
}

/** Layout type 0: one entry a row. */
class AdBlockViewBinder0(activity: FragmentActivity, config: BCPageConfig) : AdBlockViewBinder(activity, config, 1)

/** Layout type 1: two entries a row. */
class AdBlockViewBinder1(activity: FragmentActivity, config: BCPageConfig) : AdBlockViewBinder(activity, config, 2)

/** Layout type 2: three entries a row. */
class AdBlockViewBinder2(activity: FragmentActivity, config: BCPageConfig) : AdBlockViewBinder(activity, config, 3)

/** Layout type 4: four entries a row. */
class AdBlockViewBinder5(activity: FragmentActivity, config: BCPageConfig) : AdBlockViewBinder(activity, config, 4)

/** Layout type 5: one row that scrolls sideways. */
class AdBlockViewBinder6(activity: FragmentActivity, config: BCPageConfig) : AdBlockViewBinder(activity, config, 0)
