package com.privira.fenrotro.bean

import java.io.Serializable

/**
 * The relationship analysis reply; data is null when the server has none.
 */
data class FenroTroResultBean(
    val data: FenroTroData?
) : Serializable
