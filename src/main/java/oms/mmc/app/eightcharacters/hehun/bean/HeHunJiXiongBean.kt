package oms.mmc.app.eightcharacters.hehun.bean

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * 吉凶福祸数据
 */
data class HeHunJiXiongBean(
    val title: String,

    val score: Int,

    @SerializedName("ji_xiong")
    val jiXiongStr: String,

    @SerializedName("shi_shen")
    val shiShenInfo: ShiShenBean,

    @SerializedName("ji_xiong_fen_xi")
    val fenxiList: List<TitleDecListBean>
) : Serializable
