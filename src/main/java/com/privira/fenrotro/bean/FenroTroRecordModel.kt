/*
 * Builds a two-person RecordModel from PersonMap contacts. The A fields are filled from the user's
 * contact and the B fields from the other contact, using the same conversions for gender,
 * birthday, calendar type and default hour. A relation string is then attached. getGenderInt
 * undoes the gender string mapping.
 */
package com.privira.fenrotro.bean

import com.talvavan.pay.model.RecordModel

import java.text.SimpleDateFormat
import java.util.Locale

import oms.mmc.user.PersonMap
import timezone.TimezoneUtil

/**
 * 合盘档案记录数据模型
 */
class FenroTroRecordModel : RecordModel() {

    /**
     * 将性别字符串转换为整数
     * @param gender 性别字符串："male" 返回 1，其他返回 0
     */
    fun getGenderInt(gender: String): Int {
        return if ("male" == gender) 1 else 0
    }

    companion object {
        /**
         * 从 PersonMap 联系人构建 FenroTroRecordModel
         *
         * @param contactYour 用户联系人（我方）
         * @param contactOther 对方联系人
         * @param relation 关系标识
         */
        fun fromContacts(
            contactYour: PersonMap,
            contactOther: PersonMap,
            relation: String
        ): FenroTroRecordModel {
            // Both timezones come from the same TimezoneUtil.currentTimezone() call, not from
            // anything stored on either contact.
            return FenroTroRecordModel().apply {
                // 我方信息
                nameA = contactYour.name
                genderA = genderName(contactYour)
                birthdayA = formatDateTime(contactYour.dateTime)
                calendar_typeA = toCalendarType(contactYour.type)
                default_hourA = contactYour.getString("defaultHour")
                timezoneA = TimezoneUtil.currentTimezone()

                // 对方信息
                nameB = contactOther.name
                genderB = genderName(contactOther)
                birthdayB = formatDateTime(contactOther.dateTime)
                calendar_typeB = toCalendarType(contactOther.type)
                default_hourB = contactOther.getString("defaultHour")
                timezoneB = TimezoneUtil.currentTimezone()

                // 关系
                this.relation = relation
            }
        }

        private fun genderName(p: PersonMap): String {
            // Only gender 1 maps to "male". Any other value, including 0, becomes "female", which
            // getGenderInt turns back into 0.
            return if (p.gender == 1) "male" else "female"
        }

        /**
         * 将 timestamp 转换为 "yyyyMMddHHmmss" 格式
         */
        private fun formatDateTime(timestamp: Long): String {
            // The Long is read as epoch milliseconds in the JVM default time zone, so 0 in a UTC
            // zone gives "19700101000000". A new formatter per call avoids sharing a
            // SimpleDateFormat, which is not thread-safe.
            return SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(timestamp)
        }

        /**
         * 将 PersonMap 的日历类型转换为服务端格式
         * @param type 0 为公历，其他为农历
         */
        private fun toCalendarType(type: Int): String {
            return if (type == 0) "solar" else "lunar"
        }
    }
}
