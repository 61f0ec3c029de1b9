/*
 * Gives CenterPopupView subclasses a data binding, inflated from implLayoutId in addInnerContent
 * and stored as contentView before it is added centered.
 */
package oms.mmc.fastdialog.core.data

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.lxj.xpopup.core.CenterPopupView

open class RDCenterPopupView<DB : ViewDataBinding> protected constructor(context: Context) : CenterPopupView(context) {
    protected lateinit var binding: DB

    override fun addInnerContent() {
        val layoutInflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(layoutInflater, implLayoutId, centerPopupContainer, false)
        contentView = binding.root
        // Inflating against centerPopupContainer gives the root FrameLayout params, which are
        // reused here with gravity CENTER to center it in the container.
        val layoutParams = contentView.layoutParams as FrameLayout.LayoutParams
        layoutParams.gravity = Gravity.CENTER
        centerPopupContainer.addView(contentView, layoutParams)
    }
}
