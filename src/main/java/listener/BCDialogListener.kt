package listener

import oms.mmc.repository.dto.model.BCData

/** Events of a server-configured pop-up: shown, its image tapped, closed by its close button. */
abstract class BCDialogListener {
    abstract fun onClick(data: BCData)

    abstract fun onShow(data: BCData)

    open fun onDismiss(data: BCData) {
    }

    fun onClose(data: BCData) = onDismiss(data)
}
