package oms.mmc.repository.dto.model

/** The ad API's reply for one page: its blocks in order. */
class AdDataModel {
    var data: List<AdBlockModel> = emptyList()
}
