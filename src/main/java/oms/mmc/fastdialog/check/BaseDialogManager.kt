/*
 * Subclasses build a dialog chain in createBuilder, which show registers under the key "fast" and
 * starts.
 */
package oms.mmc.fastdialog.check

import androidx.fragment.app.FragmentActivity

abstract class BaseDialogManager : BaseMultiDialogManager() {
    protected abstract fun createBuilder(activity: FragmentActivity?): Builder

    fun show(activity: FragmentActivity?) =
        BaseMultiDialogManager.show(activity, "fast") { createBuilder(activity) }
}
