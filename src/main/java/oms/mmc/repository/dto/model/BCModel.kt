package oms.mmc.repository.dto.model

/** The modal ("BC") API's reply: data.list holds the configured items. */
class BCModel {
    var data: Data? = null

    class Data {
        var list: List<BCData>? = null
    }
}
