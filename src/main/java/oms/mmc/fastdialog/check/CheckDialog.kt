/*
 * Each CheckDialog is one link in a popup chain: show builds its popup once through createPopup,
 * and the popup's dismissal, or a null popup, hands control to the next dialog through showNext.
 */
package oms.mmc.fastdialog.check

import androidx.fragment.app.FragmentActivity
import app.util.ActivityChecker
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupStatus

abstract class CheckDialog(private val activity: FragmentActivity?) {
    protected abstract fun createPopup(activity: FragmentActivity): BasePopupView?

    private var dismissCallback: (() -> Unit)? = null
    private var popupView: BasePopupView? = null
    private var activeDialog: CheckDialog? = null
    private var nextDialog: CheckDialog? = null

    fun getActivity() = activity

    private fun isPopupShowing(popupView: BasePopupView?): Boolean = popupView?.popupStatus == PopupStatus.Showing
    private fun isActivityFinished(activity: FragmentActivity?): Boolean = ActivityChecker.isInvalid(activity)

    fun show(activity: FragmentActivity?) {
        if (isActivityFinished(activity)) return
        // Returns early while the popup reports Showing, so repeated calls don't stack it.
        if (isPopupShowing(popupView)) return
        // The popup and its dismiss listener are created only on the first show, and later calls
        // reuse the same view.
        if (popupView == null) {
            popupView = createPopup(activity!!)
            setDismissListener(activity, popupView)
        }

        // Without a popup the chain moves straight on to the next dialog.
        popupView?.let { showPopup(it) } ?: showNext(activity)
    }

    protected open fun setDismissListener(activity: FragmentActivity, popupView: BasePopupView?) {
        popupView?.setOnDismissListener { showNext(activity) }
    }

    protected open fun showPopup(popupView: BasePopupView) {
        popupView.show()
    }

    /**
     * Order matters here: the next dialog is shown before the dismiss callback runs, so a Builder
     * entry added with removeOnDismiss leaves the list only after its successor has started.
     */
    protected open fun showNext(activity: FragmentActivity?) {
        nextDialog?.also {
            it.markActive()
            activeDialog = null
        }
        nextDialog?.show(activity)
        dismissCallback?.invoke()
    }

    fun markActive() {
        activeDialog = this
    }

    fun setDismissCallback(callback: () -> Unit) {
        this.dismissCallback = callback
    }

    fun setNextDialog(nextDialog: CheckDialog) {
        this.nextDialog = nextDialog
    }
}
