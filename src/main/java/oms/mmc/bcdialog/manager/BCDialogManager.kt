package oms.mmc.bcdialog.manager

import androidx.fragment.app.FragmentActivity
import app.ad.ModalApi
import app.seltetor.SelteTorConfig
import oms.mmc.bcpage.config.BCPageConfig
import oms.mmc.fastdialog.check.BaseMultiDialogManager
import oms.mmc.seltetor.check.SelteTorCheck

/**
 * Server-configured pop-ups ("BC dialogs"): asks the modal API which pop-ups the position
 * config.message has now, and hands back a chain with one SelteTorCheck each, in the server's
 * order (none when the server lists none or can't be reached).
 */
object BCDialogManager {

    @JvmStatic
    fun showDialog(activity: FragmentActivity, config: SelteTorConfig, onResult: (BaseMultiDialogManager.Builder?) -> Unit) {
        ModalApi.loadModal(
            BCPageConfig.isDebug, activity.packageName, config.message,
            config.titleSupplier?.invoke(), true, config.cacheMode
        ) { model ->
            val list = model?.data?.list
            if (list.isNullOrEmpty()) {
                onResult(null)
                return@loadModal
            }
            val builder = BaseMultiDialogManager.Builder()
            list.forEach { builder.addDialog(SelteTorCheck(activity, config, it)) }
            onResult(builder)
        }
    }
}
