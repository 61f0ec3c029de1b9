/*
 * Adds a typed viewBinding to PositionPopupView; subclasses must assign it, since nothing here
 * does.
 */
package oms.mmc.fastdialog.core

import android.content.Context
import androidx.viewbinding.ViewBinding
import com.lxj.xpopup.core.PositionPopupView

open class RPositionPopupView<VB : ViewBinding>(context: Context) : PositionPopupView(context) {
    protected lateinit var viewBinding: VB
}
