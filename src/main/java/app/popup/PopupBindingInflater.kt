package app.popup

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.lxj.xpopup.core.BasePopupView
import oms.mmc.fastdialog.ktx.setupViewBinding

object PopupBindingInflater {

    /** Inflates the binding class that the popup's superclass names as its first type argument. */
    @JvmStatic
    fun createBinding(popup: BasePopupView, layoutInflater: LayoutInflater, parent: ViewGroup): ViewBinding? =
        popup.setupViewBinding<ViewBinding>(layoutInflater, parent)
}
