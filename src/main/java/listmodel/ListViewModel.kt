package listmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import oms.mmc.fastlist.view.FastListView

/**
 * Loads the items of a list page; the page shows what it hands to showData, or its empty state.
 */
abstract class ListViewModel : ViewModel() {

    lateinit var hostContext: Context

    private val data = MutableLiveData<List<Any>>()

    private var listView: FastListView? = null

    val items: LiveData<List<Any>> get() = data

    abstract fun onLoadData(listView: FastListView, page: Int)

    /** Loads the first page into the list. */
    fun load(listView: FastListView) {
        this.listView = listView
        onLoadData(listView, 1)
    }

    /** Loads the first page again into the list it was last loaded into. */
    fun refresh() {
        listView?.let { onLoadData(it, 1) }
    }

    fun showData(list: List<Any>) {
        data.value = list
    }

    fun showEmpty() {
        data.value = emptyList()
    }
}
