package oms.mmc.app.eightcharacters.hehun.bean

import java.io.Serializable

// -------------- 单个人的信息
data class SinglePersonInfoBean(
    val name: String,
    val gender: String,
    val baZi: BaZiInfoBean,
    val solarText: String,
    val lunarText: String,
    val shengXiao: String,
    val xuSui: String,
    val mingGongGanZhi: String,
    val mingGongWeiShu: Int,
    val taoHua: String,
    val yinYuanXing: String,
    val wuXingWang: String
) : Serializable
