/*
 * Serializable Gson bean holding a title, a list of text lines and a nullable sub_title.
 */
package oms.mmc.app.eightcharacters.hehun.bean

import java.io.Serializable

import com.google.gson.annotations.SerializedName

data class TitleDecListBean(val title: String, val dec: List<String>, @SerializedName("sub_title") var subTitle: String?) : Serializable
