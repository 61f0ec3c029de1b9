/*
 * Lists RecordModel records supplied by the CoupleContactPage view model, under the hehun tab
 * title with a back button. Tapping an item opens the result screen when hasHehunAllService
 * returns true for that record, and the pay screen otherwise. Both screens get the record as Gson
 * JSON under "recordModelStr". The pay screen is started through the launcher created in onCreate,
 * and its return refreshes the list.
 */
package oms.mmc.app.eightcharacters.hehun.ui.fragment

import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.viewModels

import listmodel.ListViewModel

import com.talvavan.pay.http.GsonUtils
import com.talvavan.pay.model.RecordModel

import couple.hehun.CoupleContactPage

import oms.mmc.actresult.launcher.IntentResultLauncher
import oms.mmc.app.eightcharacters.R
import oms.mmc.app.eightcharacters.hehun.ui.HeHunPayActivity
import oms.mmc.app.eightcharacters.hehun.ui.HeHunResultActivity
import oms.mmc.fastlist.base.BaseFastListFragment

import app.util.DensityUtils

import adapter.ItemAdapter

import binder.RecordItemBinder

import listconfig.ListConfig

/**
 * 合婚档案列表页
 *
 */
class HeHunArchiveListFragment : BaseFastListFragment() {
    /**
     * viewModelByDelegate
     */
    private val viewModel: CoupleContactPage by viewModels()


    /**
     * Stays null until onCreate runs, so openPayPage's safe call does nothing if it runs earlier.
     */
    private var launcher: IntentResultLauncher? = null

    override fun getListViewModel(): ListViewModel {
        return viewModel
    }

    override fun onInitConfig(config: ListConfig) {
        super.onInitConfig(config)
        config.setTitle(DensityUtils.getString(R.string.bazi_main_tab_hehun))
        config.setShowBack(true)
    }

    override fun onItemRegister(adapter: ItemAdapter) {
        adapter.register(RecordModel::class.java, RecordItemBinder { model ->
            if (viewModel.hasHehunAllService(model)) {
                // 跳转到查看页面
                openResultPage(model)
            } else {
                openPayPage(model)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        launcher = IntentResultLauncher(this)
    }

    private fun openPayPage(recordModel: RecordModel) {
        val intent = Intent(context, HeHunPayActivity::class.java)
        val bundle = Bundle()
        bundle.putString("recordModelStr", GsonUtils.toJson(recordModel))
        intent.putExtras(bundle)
        // The callback ignores both result arguments and reloads the list, so a record paid for on
        // that screen takes the result-page branch on its next tap.
        launcher?.launchIntent(intent) { _, _ ->
            viewModel.refresh()
        }
    }


    private fun openResultPage(recordModel: RecordModel) {
        val intent = Intent(context, HeHunResultActivity::class.java)
        val bundle = Bundle()
        bundle.putString("recordModelStr", GsonUtils.toJson(recordModel))
        // Always true, because only records passing hasHehunAllService reach openResultPage.
        bundle.putBoolean("isPaid", true) // 是否付费跳转到结果页的
        intent.putExtras(bundle)
        startActivity(intent)
    }

}
