/*
 * Chooses which selection popup to create from the data's type and shows it only after the data's
 * image has loaded.
 */
package oms.mmc.seltetor.check

import androidx.fragment.app.FragmentActivity
import com.lxj.xpopup.core.BasePopupView
import imageloader.ImageLoaderManager
import oms.mmc.seltetor.SelteTor
import oms.mmc.seltetor.BCListDialog
import oms.mmc.fastdialog.check.CheckDialog
import oms.mmc.repository.dto.model.BCData
import app.seltetor.SelteTorConfig

class SelteTorCheck(
    activity: FragmentActivity?,
    private var config: SelteTorConfig,
    private var data: BCData
) : CheckDialog(activity) {

    override fun createPopup(activity: FragmentActivity): BasePopupView? {
        // When both autoClose and dismissOnClick are set, no popup is created.
        if (config.autoClose && config.dismissOnClick) {
            return null
        }

        // A non-null dialogFactory overrides the default for both types, for example "1" with no
        // factory gives a BCListDialog. Any other type returns null.
        return when (data.type) {
            "0" -> config.dialogFactory
                ?.invoke(activity, config, data) ?: SelteTor(activity, config, data)
            "1" -> config.dialogFactory
                ?.invoke(activity, config, data) ?: BCListDialog(activity, config, data)
            else -> null
        }
    }

    override fun showPopup(dialog: BasePopupView) {
        // If the image fails to load, the popup is never shown and showNext takes over instead.
        ImageLoaderManager.getInstance().getImageLoader()?.loadImage(getActivity(), data.img) {
            if (it) {
                super.showPopup(dialog)
            } else {
                showNext(getActivity())
            }
        }
    }
}
