/*
 * Serializable data holder pairing two analysis beans, geXingTeDian and huDongFenXi.
 */
package com.privira.fenrotro.bean

import java.io.Serializable

data class FenroTroData(
    val geXingTeDian: FenroTroAnalysisBean,
    val huDongFenXi: FenroTroAnalysisBeanDecList
) : Serializable
