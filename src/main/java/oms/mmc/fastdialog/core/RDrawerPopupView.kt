/*
 * Gives DrawerPopupView subclasses a typed viewBinding: addInnerContent builds it through
 * PopupBindingInflater and adds its root to the drawer content container.
 */
package oms.mmc.fastdialog.core

import android.content.Context
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import app.popup.PopupBindingInflater
import com.lxj.xpopup.core.DrawerPopupView

open class RDrawerPopupView<VB : ViewBinding>(context: Context) : DrawerPopupView(context) {

    /**
     * Assigned only in addInnerContent, so reading it before then throws.
     */
    protected lateinit var viewBinding: VB

    @Suppress("UNCHECKED_CAST")
    override fun addInnerContent() {
        val layoutInflater = LayoutInflater.from(context)
        viewBinding = PopupBindingInflater.createBinding(this, layoutInflater, drawerContentContainer)!! as VB
        drawerContentContainer.addView(viewBinding.root)
    }
}
