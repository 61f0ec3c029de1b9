package dragcallback

import oms.mmc.repository.dto.model.BCData

/** Events of a floating (drag) ad view for the item it shows. */
interface DragViewListener {
    fun onClick(data: BCData)

    fun onShow(data: BCData)

    fun onDismiss(data: BCData)
}
