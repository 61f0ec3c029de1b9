package oms.mmc.app.eightcharacters.fragment.base

import adapter.ItemAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.plugin.PluginNavigator
import listmodel.ListViewModel
import oms.mmc.bcpage.config.BCPageConfig
import oms.mmc.bcpage.util.AdClickHelper
import oms.mmc.bcpage.viewmodel.BaseBCPageViewModel
import oms.mmc.fastlist.base.BaseFastListFragment

/**
 * A list page of the blocks that the ad server configures for the page getChannelId(): banners
 * and grids of entries; a tap on an entry or a block's title opens what it names through
 * PluginNavigator. Subclasses set the page up in initView once its view exists.
 */
abstract class BaseCeSuanFragment : BaseFastListFragment() {

    private val viewModel by viewModels<BaseBCPageViewModel>()

    abstract fun getChannelId(): String

    override fun getListViewModel(): ListViewModel = viewModel

    override fun onItemRegister(adapter: ItemAdapter) {
        viewModel.config = BCPageConfig().apply {
            adKey = getChannelId()
            showTopSpace = true
            setDecorator(AdClickHelper.createClickListener(_mActivity, "cesuan_ad_click", null) { activity, model ->
                if (activity != null && model != null) PluginNavigator.getInstance().openAdClick(activity, model)
            })
        }
        viewModel.onItemRegister(_mActivity, adapter)
    }

    open fun initView(inflate: View) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }
}
