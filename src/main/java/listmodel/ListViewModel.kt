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

    val items: LiveData<List<Any>> get() = data

    abstract fun onLoadData(listView: FastListView, page: Int)

    fun showData(list: List<Any>) {
        data.value = list
    }

    fun showEmpty() {
        data.value = emptyList()
    }
}
