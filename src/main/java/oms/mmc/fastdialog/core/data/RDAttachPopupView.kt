/*
 * Gives AttachPopupView subclasses a data binding: addInnerContent inflates implLayoutId via
 * DataBindingUtil into the attach container.
 */
package oms.mmc.fastdialog.core.data

import android.content.Context
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.lxj.xpopup.core.AttachPopupView

open class RDAttachPopupView<DB : ViewDataBinding>(context: Context) : AttachPopupView(context) {

    protected lateinit var binding: DB

    override fun addInnerContent() {
        val layoutInflater = LayoutInflater.from(context)
        // Inflated unattached, so that the next line adds the root exactly once.
        binding = DataBindingUtil.inflate(layoutInflater, implLayoutId, attachPopupContainer, false)
        attachPopupContainer.addView(binding.root)
    }
}
