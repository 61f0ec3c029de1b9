package listener

import oms.mmc.repository.dto.model.AdBlockModel
import oms.mmc.repository.dto.model.AdContentModel

/**
 * Handles a tap in an ad block: position -1 with no content for the block's title, else the
 * tapped entry and its position.
 */
fun interface ViewDecorator {
    fun onItemClick(block: AdBlockModel, position: Int, content: AdContentModel?)

    fun onClick(block: AdBlockModel, position: Int, content: AdContentModel?) = onItemClick(block, position, content)
}
