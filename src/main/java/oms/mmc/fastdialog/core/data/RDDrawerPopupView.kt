/*
 * Gives DrawerPopupView subclasses a data binding: addInnerContent inflates implLayoutId via
 * DataBindingUtil into the drawer content container.
 */
package oms.mmc.fastdialog.core.data

import android.content.Context
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.lxj.xpopup.core.DrawerPopupView

open class RDDrawerPopupView<DB : ViewDataBinding>(context: Context) : DrawerPopupView(context) {

    override fun addInnerContent() {
        val layoutInflater = LayoutInflater.from(context)
        // Inflated unattached, so that the next line adds the root exactly once.
        binding = DataBindingUtil.inflate(layoutInflater, implLayoutId, drawerContentContainer, false)
        drawerContentContainer.addView(binding.root)
    }

    protected lateinit var binding: DB
}
