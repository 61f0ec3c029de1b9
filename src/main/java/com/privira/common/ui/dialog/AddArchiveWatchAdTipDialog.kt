/*
 * Shows a centered tip popup before a step, but only when the online parameter
 * "is_show_watch_ad_dialog_tip" is exactly "true"; otherwise the callback runs at once. With the
 * popup, the callback runs only after the confirm button dismisses it. A dialogType of 0 swaps in
 * the archive-add confirm and tip texts.
 */
package com.privira.common.ui.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.privira.common.R
import app.provider.OnlineParams
import app.util.DensityUtils

class AddArchiveWatchAdTipDialog(
    context: Context,
    private val dialogType: Int,
    private val clickConfirmCallback: () -> Unit,
) :
    CenterPopupView(context) {
    companion object {

        @JvmStatic
        fun showIfNeededOrCallback(context: Context, dialogType:Int, clickConfirmCallback: () -> Unit) {
            // Stays "false" when the parameter is missing or holds any value other than "true".
            var isShow = "false"
            val isShowDialog =
                OnlineParams.getInstance().getParam("is_show_watch_ad_dialog_tip", "false")
            if ("true" == isShowDialog) {
                isShow = "true"
            }
            if ("true" == isShow) {
                val dialog = AddArchiveWatchAdTipDialog(context, dialogType) {
                    clickConfirmCallback.invoke()
                }
                dialog.show()
            } else {
                clickConfirmCallback.invoke()
            }
        }
    }


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_add_archive_watch_ad_tip
    }

    private fun onConfirmClicked(view: View) {
        // The popup is dismissed before the callback runs, so the callback may open another popup.
        dismiss()
        clickConfirmCallback.invoke()
    }

    override fun onCreate() {
        super.onCreate()
        var tvContent = findViewById<TextView>(R.id.AddArchiveTipDialog_tvContent)
        var btnConfirm =  findViewById<TextView>(R.id.AddArchiveTipDialog_tvConfirm)
        // Other dialogType values keep whatever texts the layout itself defines.
        if(dialogType == 0){
            btnConfirm.setText(DensityUtils.getString(R.string.archive_add_dialog_confirm))
            tvContent.setText(DensityUtils.getString(R.string.archive_add_dialog_tip))
        }
        btnConfirm.setOnClickListener { onConfirmClicked(it) }
    }
}
