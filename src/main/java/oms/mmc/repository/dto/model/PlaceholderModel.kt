package oms.mmc.repository.dto.model

/** An empty row of a BC page, height in dp. */
open class PlaceholderModel(val height: Int = 10)
