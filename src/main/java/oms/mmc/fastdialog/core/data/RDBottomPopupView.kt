/*
 * Gives BottomPopupView subclasses a data binding: addInnerContent inflates implLayoutId via
 * DataBindingUtil into the bottom container.
 */
package oms.mmc.fastdialog.core.data

import android.content.Context
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.lxj.xpopup.core.BottomPopupView

open class RDBottomPopupView<DB : ViewDataBinding>(context: Context) : BottomPopupView(context) {

    protected lateinit var binding: DB

    override fun addInnerContent() {
        val layoutInflater = LayoutInflater.from(context)
        // Inflated unattached, so that the next line adds the root exactly once.
        binding = DataBindingUtil.inflate(layoutInflater, implLayoutId, bottomPopupContainer, false)
        bottomPopupContainer.addView(binding.root)
    }
}
