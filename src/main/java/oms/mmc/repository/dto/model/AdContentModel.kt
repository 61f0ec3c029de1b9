package oms.mmc.repository.dto.model

/** One entry of an ad block: its image, title and size in dp. */
class AdContentModel : AdClickModel() {
    var img: String = ""
    var title: String = ""
    var width: Int = 0
    var height: Int = 0
    var isNeedLogin: Boolean = false

    fun showTitle(): Boolean = title.isNotEmpty()
}
