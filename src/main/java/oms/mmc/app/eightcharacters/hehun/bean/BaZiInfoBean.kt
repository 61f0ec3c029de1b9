package oms.mmc.app.eightcharacters.hehun.bean

import java.io.Serializable

// -------------- 四柱干支
data class BaZiInfoBean(val year: String, val month: String, val day: String, val hour: String) : Serializable
