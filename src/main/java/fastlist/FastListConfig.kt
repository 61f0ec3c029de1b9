package fastlist

import adapter.ItemAdapter
import android.content.Context
import oms.mmc.fastlist.view.FastListView

/**
 * How a FastListView that isn't a whole page shows its items: columns, dividers, the item types
 * it draws (itemRegister) and how it loads a page (onLoadDataListener). With checkItemType, items
 * of a type that no delegate draws are left out.
 */
class FastListConfig(val context: Context) {
    var hasFixedSize = false
        private set
    var checkItemType = false
        private set
    var showDivider = true
        private set
    var spanCount = 1
        private set
    var itemRegister: ((ItemAdapter) -> Unit)? = null
        private set
    var onLoadDataListener: ((FastListView, Int) -> Unit)? = null
        private set

    fun setHasFixedSize(fixed: Boolean) {
        hasFixedSize = fixed
    }

    fun setCheckItemType(check: Boolean) {
        checkItemType = check
    }

    fun setShowDivider(show: Boolean) {
        showDivider = show
    }

    fun setSpanCount(count: Int) {
        spanCount = count
    }

    fun setItemRegister(register: (ItemAdapter) -> Unit) {
        itemRegister = register
    }

    fun setOnLoadDataListener(listener: (FastListView, Int) -> Unit) {
        onLoadDataListener = listener
    }
}
