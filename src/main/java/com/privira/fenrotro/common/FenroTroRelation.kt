/*
 * Gives each relation a numeric id, a flag string and a display name, and fromFlag maps a flag
 * back to its constant. Display names are resolved through StringResources.getString once, when
 * the enum is first loaded, and kept from then on.
 */
package com.privira.fenrotro.common

import com.privira.fenrotro.R

import app.util.DensityUtils as StringResources

/**
 * 合盘关系
 */
enum class FenroTroRelation(val id: Int, val flag: String, val relationName: String) {
    /**
     * Ids are not consecutive (0, 1, 2, 5, 8), so id and ordinal differ from BOSS onward.
     */
    COUPLE(0, "lovers", StringResources.getString(R.string.fenrotro_archive_couples)),
    SPOUSE(1, "spouse", StringResources.getString(R.string.fenrotro_archive_spouse)),
    PARENT(2, "parent", StringResources.getString(R.string.fenrotro_archive_parent)),
    BOSS(5, "colleague", StringResources.getString(R.string.fenrotro_archive_boss)),
    FRIEND(8, "friend", StringResources.getString(R.string.fenrotro_archive_friend));

    companion object {

        fun fromFlag(flag: String): FenroTroRelation {
            //默认是 COUPLE
            var result: FenroTroRelation = COUPLE
            // Unknown or empty flags fall back to COUPLE, so "sibling" returns COUPLE; the COUPLE
            // branch only makes "lovers" explicit.
            when (flag) {
                SPOUSE.flag -> {
                    result = SPOUSE
                }
                PARENT.flag -> {
                    result = PARENT
                }
                BOSS.flag -> {
                    result = BOSS
                }
                FRIEND.flag -> {
                    result = FRIEND
                }
                COUPLE.flag -> {
                    result = COUPLE
                }
            }
            return result
        }
    }
}
