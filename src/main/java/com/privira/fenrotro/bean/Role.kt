/*
 * Serializable data holder for one mingPanDetail list and one mingPanKan bean.
 */
package com.privira.fenrotro.bean

import java.io.Serializable

data class Role(
    val mingPanDetail: List<ElreVanMingPanDetailBean>,
    val mingPanKan: ElreVanMingPanKanBean
) : Serializable
