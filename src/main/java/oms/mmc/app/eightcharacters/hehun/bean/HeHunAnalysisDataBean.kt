package oms.mmc.app.eightcharacters.hehun.bean

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * 合婚结果的分析数据，每个结果页读其中一项
 */
data class HeHunAnalysisDataBean(
    @SerializedName("ji_xiong") val jiXiongBean: HeHunJiXiongBean?,
    @SerializedName("dian_ping") val dianPing: CommonTitleAndDecBean?,
    @SerializedName("xing_ge") val xingGe: CommonTitleAndDecBean?,
    @SerializedName("wang_fu_qi") val wangFuQi: CommonTitleAndDecBean?,
    @SerializedName("cai_fu") val caiFu: CommonTitleAndDecBean?,
    @SerializedName("sheng_huo") val shengHuo: CommonTitleAndDecBean?,
    @SerializedName("wei_ji") val weiJiBean: HeHunWeiJiBean?,
    @SerializedName("wan_jiu_fang_an") val wanJiuFangAn: WanJiuFangAnBean?,
    @SerializedName("yun_shi") val yunShi: CommonTitleAndDecBean?
) : Serializable
