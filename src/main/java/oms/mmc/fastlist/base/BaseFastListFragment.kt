/*
 * Builds a list page in a fixed order. onInitConfig fills a ListConfig and onItemRegister
 * registers types on a new ItemAdapter; FastListView then applies both. After that, the view model
 * gets the context, its items LiveData feeds finishLoad, and load starts the first request.
 */
package oms.mmc.fastlist.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import adapter.ItemAdapter
import fragment.BaseCommonFragment
import listconfig.ListConfig
import listmodel.ListViewModel
import oms.mmc.fastlist.view.FastListView

/**
 * A page that is one list: subclasses give its view model, its look and the item types it draws;
 * the first page is loaded when the page is shown.
 */
abstract class BaseFastListFragment : BaseCommonFragment() {

    /**
     * This is cleared in onDestroyView, so the fragment holds no view between onDestroyView and
     * the next onCreateView.
     */
    private var fastListView: FastListView? = null

    abstract fun getListViewModel(): ListViewModel

    open fun onInitConfig(config: ListConfig) {
    }

    open fun onItemRegister(adapter: ItemAdapter) {
    }

    fun getFastListView(): FastListView? = fastListView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FastListView(inflater.context).also { fastListView = it }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast holds because onCreateView always returns a FastListView.
        val listView = view as FastListView
        val config = ListConfig()
        onInitConfig(config)
        val adapter = ItemAdapter()
        onItemRegister(adapter)
        listView.applyConfig(config, adapter)
        val viewModel = getListViewModel()
        // hostContext must be set before load, which runs on the next line.
        viewModel.hostContext = requireContext()
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so
        // finishLoad never reaches a detached list.
        viewModel.items.observe(viewLifecycleOwner) { listView.finishLoad(it) }
        viewModel.load(listView)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        fastListView = null
    }
}
