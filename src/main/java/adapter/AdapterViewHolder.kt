package adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A list row that finds its views by id.
 */
class AdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val context: Context get() = itemView.context

    fun <T : View> getView(id: Int): T = itemView.findViewById(id)
}
