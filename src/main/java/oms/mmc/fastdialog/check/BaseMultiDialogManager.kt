package oms.mmc.fastdialog.check

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

abstract class BaseMultiDialogManager {
    class Builder {
        private val dialogs: MutableList<CheckDialog> = ArrayList()

        // The first dialog becomes active; every later one is chained after the previous one.
        fun addDialog(dialog: CheckDialog, removeOnDismiss: Boolean = false) = this.also {
            if (dialogs.size == 0) dialog.markActive() else dialogs.lastOrNull()?.setNextDialog(dialog)
            // showNext invokes this callback, so the dialog leaves the list once dismissed or when
            // it has no popup.
            if (removeOnDismiss) dialog.setDismissCallback { dialogs.remove(dialog) }
            dialogs.add(dialog)
        }

        fun getDialogs(): MutableList<CheckDialog> = dialogs
    }

    companion object {
        private val builders = HashMap<String, Builder>()

        // Registers the built chain under the key and starts it with its first dialog.
        fun show(activity: FragmentActivity?, key: String, build: () -> Builder) {
            val builder = build()
            // A later call with the same key replaces this builder.
            builders[key] = builder
            activity?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY && builders[key] === builder) builders.remove(key)
            })
            builder.getDialogs().firstOrNull()?.show(activity)
        }
    }
}
