package adapter

import com.drakeet.multitype.MultiTypeAdapter

/**
 * The lists' adapter: each item type drawn by the delegate registered for it.
 */
class ItemAdapter : MultiTypeAdapter() {

    @Suppress("NotifyDataSetChanged")
    fun submitList(list: List<Any>) {
        items = list
        notifyDataSetChanged()
    }
}
