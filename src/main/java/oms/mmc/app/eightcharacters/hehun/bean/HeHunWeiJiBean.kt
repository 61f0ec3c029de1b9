package oms.mmc.app.eightcharacters.hehun.bean

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * 危机提示数据
 */
data class HeHunWeiJiBean(
    val title: String,

    @SerializedName("hun_bian_yu_ce")
    val hunBianYuCe: List<TitleDecListBean>,

    @SerializedName("wei_ji_fen_xi")
    val weiJiFenXi: TitleDecListBean
) : Serializable
