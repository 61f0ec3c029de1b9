package com.privira.fenrotro.bean

import java.io.Serializable

/**
 * 合盘里面宫视图的数据
 */
data class FenroTroGongViewBean(
    val role1: Role,
    val role2: Role
) : Serializable
