package oms.mmc.gmad.bean

/**
 * Online ad configuration (parameter V120_defaultConfigJson): for each kind of ad view, the ad
 * platforms to try and their weights in percent.
 */
class AdConfig {
    var defaultSetting: ArrayList<PlatformBean>? = null
    var feed: ArrayList<PlatformBean>? = null
    var banner: ArrayList<PlatformBean>? = null
    var fullScreen: ArrayList<PlatformBean>? = null

    class PlatformBean {
        var type: String? = null
        var percent: Int = 0
        var adTypeInt: Int = -1
    }
}
