/*
 * Gives CenterPopupView subclasses a typed viewBinding, built through PopupBindingInflater in
 * addInnerContent and stored as contentView before it is added centered.
 */
package oms.mmc.fastdialog.core

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import app.popup.PopupBindingInflater
import com.lxj.xpopup.core.CenterPopupView

open class RCenterPopupView<VB : ViewBinding> protected constructor(context: Context) : CenterPopupView(context) {
    protected lateinit var viewBinding: VB

    @Suppress("UNCHECKED_CAST")
    override fun addInnerContent() {
        val layoutInflater = LayoutInflater.from(context)
        viewBinding = PopupBindingInflater.createBinding(this, layoutInflater, centerPopupContainer)!! as VB
        contentView = viewBinding.root
        // Reuses the root's existing layout params, so the root must already carry
        // FrameLayout.LayoutParams; gravity CENTER then centers it inside the container.
        val layoutParams = contentView.layoutParams as FrameLayout.LayoutParams
        layoutParams.gravity = Gravity.CENTER
        centerPopupContainer.addView(contentView, layoutParams)
    }
}
