package oms.mmc.repository.dto.model

/**
 * One server-configured ("BC") item: a tab icon, pop-up or floating ad. img holds the image URL
 * (for a tab, "normal,checked"); width and height are in px of a 2x design; trackPoint names it in
 * analytics.
 */
class BCData {
    var img: String = ""
    var title: String = ""
    var trackPoint: String? = null
    var width: String? = null
    var height: String? = null
    /** What a click opens: "internal-url", "model" (module JSON) or "app" (a class name), given in content. */
    var contentType: String = ""
    var content: String = ""
}
