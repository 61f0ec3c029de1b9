package oms.mmc.app.eightcharacters.hehun.bean

import java.io.Serializable

/**
 * 一个分析页的标题与各段内容
 */
data class CommonTitleAndDecBean(val title: String, val dec: List<TitleDecListBean>) : Serializable
