/*
 * Draws an empty spacer row whose height is PlaceholderModel.height in dp.
 */
package oms.mmc.bcpage.viewbinder

import adapter.AdapterViewHolder
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.DensityUtils
import com.drakeet.multitype.ItemViewDelegate
import oms.mmc.repository.dto.model.PlaceholderModel

/** An empty row as high as its model says. */
class PlaceholderViewBinder : ItemViewDelegate<PlaceholderModel, AdapterViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): AdapterViewHolder =
        AdapterViewHolder(View(context).apply { layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0) })

    override fun onBindViewHolder(holder: AdapterViewHolder, item: PlaceholderModel) {
        // This is set at every bind because a recycled view still has the previous row's height.
        holder.itemView.layoutParams.height = DensityUtils.dp(item.height)
    }
}
