package oms.mmc.repository.dto.model

/**
 * What a tap on a server-configured item opens: contentType ("internal-url", "model", "app") and
 * its content (a URL, a module JSON or a class name); trackPoint names the item in analytics.
 */
open class AdClickModel {
    var contentType: String? = null
    var content: String? = null
    var trackPoint: String? = null
}
