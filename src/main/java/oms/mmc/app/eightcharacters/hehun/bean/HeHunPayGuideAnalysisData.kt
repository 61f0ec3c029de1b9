package oms.mmc.app.eightcharacters.hehun.bean

import java.io.Serializable

/**
 * 合婚付费引导的分析数据
 */
data class HeHunPayGuideAnalysisData(
    val maleInfo: SinglePersonInfoBean,
    val femaleInfo: SinglePersonInfoBean,
    val wuXingGuanXi: String,
    val hunPeiZhiShu: Int,
    val mingJuTeDian: List<TitleDecListBean>?
) : Serializable
