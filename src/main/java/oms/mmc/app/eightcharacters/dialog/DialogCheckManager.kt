/*
 * Shows the home-screen dialog through BCDialogManager, then queues the remaining launch dialogs
 * through BaseMultiDialogManager. showHomeDialog builds a SelteTorConfig with two hooks. Its
 * listener logs show, click and dismiss events with the data's track point, and on click it opens
 * that data. Its decorator sends ad views to openAd. When BCDialogManager returns its result
 * builder, the dialogs already added to it are copied into a fresh Builder and shown under the
 * launchDialogWithoutFirst key.
 */
package oms.mmc.app.eightcharacters.dialog

import app.analytics.Analytics
import androidx.fragment.app.FragmentActivity
import app.seltetor.SelteTorConfig
import listener.BCDialogListener
import listener.ViewDecorator
import oms.mmc.bcdialog.manager.BCDialogManager
import oms.mmc.fastdialog.check.BaseMultiDialogManager
import oms.mmc.repository.dto.model.AdBlockModel
import oms.mmc.repository.dto.model.AdContentModel
import oms.mmc.repository.dto.model.BCData
import app.plugin.PluginNavigator
import provider.TitleProvider

/**
 * 弹窗检查器
 */
class DialogCheckManager : BaseMultiDialogManager() {

    companion object {
        @JvmField
        val instance = DialogCheckManager()

        //打开广告
        private fun openAd(activity: FragmentActivity, block: AdBlockModel, state: Int, content: AdContentModel?) {
            // A state of -1 opens the whole block; any other state opens the given content, which
            // may be null.
            if (state == -1) {
                PluginNavigator.getInstance().openBlock(activity, block)
            } else {
                PluginNavigator.getInstance().openContent(activity, content)
            }
        }
    }

    /**
     * 拷贝builder
     */
    private fun copyBuilderWith(activity: FragmentActivity, builder: Builder?): Builder {
        // A null builder, or one with no dialogs, yields an empty Builder; otherwise each dialog
        // is re-added in the order getDialogs returns.
        return Builder().apply {
            builder?.getDialogs()?.forEach { dialog -> addDialog(dialog) }
        }
    }


    /**
     * 首页弹窗
     */
    fun showHomeDialog(activity: FragmentActivity) {
        val config = SelteTorConfig().apply {
            message = "bazihehun_gm_home"
            titleSupplier = { TitleProvider.getInstance().getTitle() }
            listener = object : BCDialogListener() {
                override fun onClick(data: BCData) {
                    Analytics.trackEvent("home_dialog_click", data.trackPoint)
                    PluginNavigator.getInstance().openBcData(activity, data)
                }

                override fun onShow(data: BCData) {
                    Analytics.trackEvent("home_dialog_show", data.trackPoint)
                }

                override fun onDismiss(data: BCData) {
                    Analytics.trackEvent("home_dialog_dismiss", data.trackPoint)
                }
            }

            decorator = ViewDecorator { block, state, content ->
                openAd(activity, block, state, content)
            }
        }

        // The follow-up dialogs are queued only from inside onResult, so they wait until the home
        // dialog step reports back.
        BCDialogManager.showDialog(activity, config, onResult = { builder ->
            BaseMultiDialogManager.show(activity, "launchDialogWithoutFirst") {
                copyBuilderWith(activity, builder) //拷贝先前已经添加的弹窗项
            }
        })
    }

}
