/*
 * Shows the user's pay orders as a fast list titled with the personal-center order string. The
 * rows come from a ProductListFragment view model, which is handed to the base class through
 * getListViewModel. Each PayOrderModel row is drawn by OrderAdapter, and a tap on a row goes to
 * handleClickOrder. After the view is created, the top bar is recolored with the main theme color.
 */
package oms.mmc.app.eightcharacters.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import adapter.OrderAdapter
import com.talvavan.pay.model.PayOrderModel
import java.io.Serializable
import adapter.ItemAdapter
import listconfig.ListConfig
import listmodel.ListViewModel
import oms.mmc.app.eightcharacters.R
import oms.mmc.app.eightcharacters.viewmodel.ProductListFragment
import oms.mmc.fastlist.base.BaseFastListFragment
import app.util.DensityUtils as ResourceUtils

open class BaZiOrderFragment : BaseFastListFragment() {

    /**
     * viewModels scopes this model to the fragment, so the list data survives configuration
     * changes.
     */
    private val viewModel by viewModels<ProductListFragment>()

    private val moduleActions = HashMap<String, ModuleActionData>()


    inner class ModuleActionData(val actionName: String, val data: String) : Serializable


    override fun getListViewModel(): ListViewModel {
        return viewModel
    }

    override fun onInitConfig(config: ListConfig) {
        super.onInitConfig(config)
        config.setTitle(ResourceUtils.getString(R.string.bazi_person_center_my_order))
        config.setTitleColor(ResourceUtils.getColor(R.color.oms_mmc_white))
    }

    override fun onItemRegister(adapter: ItemAdapter) {
        adapter.register(PayOrderModel::class.java, OrderAdapter(onItemClick = this::handleClickOrder))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()

        // This runs after super.onViewCreated so the list view and its top bar already exist; if
        // getFastListView returns null, the color is simply not applied.
        getFastListView()?.vTopBarView?.setBackgroundColor(ResourceUtils.getColor(R.color.main_theme_color))
    }

    private fun setupViews() {

    }

    private fun handleClickOrder(order: PayOrderModel) {

    }
}
