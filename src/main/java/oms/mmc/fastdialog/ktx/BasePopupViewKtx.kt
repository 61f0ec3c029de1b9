/*
 * Creates a ViewBinding for a popup by reflection: it reads the binding class from the popup's
 * generic superclass and calls that class's static inflate(LayoutInflater, ViewGroup, boolean)
 * with attach set to false.
 */
package oms.mmc.fastdialog.ktx

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.lxj.xpopup.core.BasePopupView
import java.lang.reflect.ParameterizedType

/**
 * Inflates the binding class given as the first type argument of this popup's superclass.
 */
fun <VB : ViewBinding> BasePopupView.setupViewBinding(
    layoutInflater: LayoutInflater, parent: ViewGroup
): VB? {
    var binding: VB? = null
    // Runs outside the try, so a superclass that is not parameterized throws instead of returning
    // null.
    val vbClass =
        (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<*>
    try {
        binding = vbClass.getDeclaredMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.javaPrimitiveType
        ).invoke(null, layoutInflater, parent, false) as VB
    } catch (e: Exception) {
        // Any reflective failure is only logged, and null is returned.
        e.printStackTrace()
    }
    return binding
}
