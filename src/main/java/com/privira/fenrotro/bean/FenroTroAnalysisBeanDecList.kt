package com.privira.fenrotro.bean

import java.io.Serializable

/**
 * A titled analysis section whose items each carry several lines.
 */
data class FenroTroAnalysisBeanDecList(
    val title: String,
    val dec: List<Item>
) : Serializable {
    data class Item(val title: String, val dec: List<String>) : Serializable
}
