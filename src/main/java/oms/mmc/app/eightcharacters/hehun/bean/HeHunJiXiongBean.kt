package oms.mmc.app.eightcharacters.hehun.bean

import java.io.Serializable

import o6.c_2

/**
 * 吉凶福祸数据
 */
data class HeHunJiXiongBean(
    val title: String,

    val score: Int,

    @c_2("ji_xiong")
    val jiXiongStr: String,

    @c_2("shi_shen")
    val shiShenInfo: ShiShenBean,

    @c_2("ji_xiong_fen_xi")
    val fenxiList: List<TitleDecListBean>
) : Serializable
