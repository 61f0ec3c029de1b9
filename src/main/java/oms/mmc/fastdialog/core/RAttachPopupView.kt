/*
 * Gives AttachPopupView subclasses a typed viewBinding: addInnerContent builds it through
 * PopupBindingInflater and adds its root to the attach container.
 */
package oms.mmc.fastdialog.core

import android.content.Context
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.popup.PopupBindingInflater
import com.lxj.xpopup.core.AttachPopupView

open class RAttachPopupView<VB : ViewBinding>(context: Context) : AttachPopupView(context) {

    /**
     * Assigned only in addInnerContent, so reading it before then throws.
     */
    protected lateinit var viewBinding: VB

    @Suppress("UNCHECKED_CAST")
    override fun addInnerContent() {
        val layoutInflater = LayoutInflater.from(context)
        viewBinding = PopupBindingInflater.createBinding(this, layoutInflater, attachPopupContainer)!! as VB
        attachPopupContainer.addView(viewBinding.root)
    }
}
