package ads

import oms.mmc.repository.dto.model.AdContentModel

/** A banner of a block's entries: each page shows the entry's image with rounded corners. */
class AdBlockBannerAdapter(list: MutableList<AdContentModel>?, radius: Float) : RoundImageBannerAdapter<AdContentModel>(list, radius) {
    override fun resolveImage(data: AdContentModel): Any? = data.img
}
