package oms.mmc.app.eightcharacters.hehun.bean

import java.io.Serializable

// -------------- 十神
data class ShiShenBean(val male: String, val female: String) : Serializable
