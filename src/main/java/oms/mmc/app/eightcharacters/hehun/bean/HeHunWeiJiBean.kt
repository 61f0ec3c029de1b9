package oms.mmc.app.eightcharacters.hehun.bean

import java.io.Serializable

import o6.c_2

/**
 * 危机提示数据
 */
data class HeHunWeiJiBean(
    val title: String,

    @c_2("hun_bian_yu_ce")
    val hunBianYuCe: List<TitleDecListBean>,

    @c_2("wei_ji_fen_xi")
    val weiJiFenXi: TitleDecListBean
) : Serializable
