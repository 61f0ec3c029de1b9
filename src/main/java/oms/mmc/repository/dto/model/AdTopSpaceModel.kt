package oms.mmc.repository.dto.model

/** The space above a leading banner block. */
class AdTopSpaceModel : PlaceholderModel()
