/*
 * Serializable ad record of content type and content; title, declared in the body, is left out of
 * equals, hashCode and copy.
 */
package oms.mmc.app.eightcharacters.entity

import java.io.Serializable

/**
 * 测算广告数据
 */
data class CeSuanAdBean(val contentType: String, val content: String) : Serializable {

    var title: String? = null
}
