/*
 * Provides the waiting dialog shown while a rewarded ad loads. createLoading builds it with the
 * gmlib_loading_dialog layout, lets a tap outside cancel it, and forwards every dismissal to an
 * optional callback. The ad base class relies on that callback to notice when the user stops
 * waiting.
 */
package oms.mmc.gmad.video

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import oms.mmc.gmad.R

/**
 * 加载等待对话框，在加载激励视频广告时弹出
 *
 */
class LoadingDialog(context: Context) : AlertDialog(context) {
    init {
        val window = window
        // A transparent window background leaves only the inflated layout visible.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    companion object {
        fun createLoading(context: Context, onDismiss: (() -> Unit)? = null): LoadingDialog {
            val mLoadingDialog = LoadingDialog(context)
            mLoadingDialog.setView(LayoutInflater.from(context).inflate(R.layout.gmlib_loading_dialog, null))
            mLoadingDialog.setCanceledOnTouchOutside(true)
            mLoadingDialog.setOnDismissListener {
                onDismiss?.invoke()
            }
            return mLoadingDialog
        }
    }
}
