/*
 * Serializable Gson bean holding a title plus two TitleDecListBean sections, read from the JSON
 * keys fang_an and zhu_yi.
 */
package oms.mmc.app.eightcharacters.hehun.bean

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class WanJiuFangAnBean(
        val title: String,
        @SerializedName("fang_an") val fangAnData: TitleDecListBean,
        @SerializedName("zhu_yi") val zhuYiData: TitleDecListBean,
) : Serializable
