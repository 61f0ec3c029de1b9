/*
 * A vertical page that stacks a top bar, a RecyclerView and an empty-state text. It can be set up
 * in two ways. applyConfig(ListConfig, adapter) keeps the bar and takes a ready adapter.
 * applyConfig(FastListConfig) hides the bar, builds a grid and its own adapter, and then lets
 * refresh ask the config's listener for page 1. Both finishLoad overloads end in the one that
 * submits the list and swaps between list and empty state.
 */
package oms.mmc.fastlist.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.ItemAdapter
import fastlist.FastListConfig
import listconfig.ListConfig
import oms.mmc.app.eightcharacters.R

/**
 * A list page: its top bar, the list, and the empty state shown when there is nothing to list.
 */
class FastListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    val vTopBarView = TopBarView(context)
    private val recyclerView = RecyclerView(context)
    private val emptyView = TextView(context)
    private var adapter: ItemAdapter? = null
    private var listConfig: FastListConfig? = null

    init {
        orientation = VERTICAL
        vTopBarView.id = R.id.vTopBarView
        addView(vTopBarView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        recyclerView.layoutManager = LinearLayoutManager(context)
        // A height of 0 with weight 1 lets the list fill all space between the bar and the empty
        // text.
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
        emptyView.id = R.id.vFastListEmpty
        emptyView.setText(R.string.pay_list_empty)
        // This padding is in raw pixels, not dp.
        emptyView.setPadding(0, 48, 0, 48)
        emptyView.textAlignment = View.TEXT_ALIGNMENT_CENTER
        emptyView.visibility = View.GONE
        addView(emptyView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun applyConfig(config: ListConfig, adapter: ItemAdapter) {
        // init wires the back icon before the title, colour and back visibility are applied.
        vTopBarView.init()
        config.title?.let { vTopBarView.setTitle(it) }
        config.titleColor?.let { vTopBarView.setTitleColor(it) }
        vTopBarView.setBackIconVisibility(if (config.showBack) View.VISIBLE else View.GONE)
        this.adapter = adapter
        recyclerView.adapter = adapter
    }

    fun finishLoad(list: List<Any>) {
        adapter?.submitList(list)
        // An empty list shows the empty text and hides the RecyclerView; any item reverses this.
        emptyView.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        recyclerView.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
    }

    /** A list without top bar, set up by config; refresh() loads its first page. */
    fun applyConfig(config: FastListConfig) {
        listConfig = config
        vTopBarView.visibility = View.GONE
        recyclerView.setHasFixedSize(config.hasFixedSize)
        // This replaces the linear manager set in init; a spanCount of 1 lays out like a plain
        // list.
        recyclerView.layoutManager = GridLayoutManager(context, config.spanCount)
        if (config.showDivider) recyclerView.addItemDecoration(DividerItemDecoration(context, VERTICAL))
        val adapter = ItemAdapter()
        config.itemRegister?.invoke(adapter)
        this.adapter = adapter
        recyclerView.adapter = adapter
    }

    fun refresh() {
        // Page 1 is always requested here. Nothing happens when only the ListConfig setup was
        // used, since listConfig is then null.
        listConfig?.onLoadDataListener?.invoke(this, 1)
    }

    fun finishLoad(dataList: List<Any>, currentPage: Int) {
        // Results that arrive before any applyConfig are dropped.
        val adapter = adapter ?: return
        // With checkItemType, only items whose class the adapter has registered are kept. E.g. [A,
        // B] with only A registered submits [A].
        finishLoad(if (listConfig?.checkItemType == true) dataList.filter { adapter.types.firstIndexOf(it.javaClass) >= 0 } else dataList)
    }

    fun loadFailed() {
        // A failed load shows the empty state.
        finishLoad(emptyList())
    }
}
