/*
 * Builds a couple's birth record, submits it to the pay backend and requests two kinds of marriage
 * analysis for a saved record. submitCoupleRecord stores birthdays as 14-digit yyyyMMddHHmmss
 * strings. The two request methods cut that string down to the length each BaziApi call takes and
 * pass the parsed data back through small callback adapters. Results reach callers as nullable
 * values, where null stands for no id or no data.
 */
package couple.hehun

import android.content.Context
import app.fennolix.JsonResponseConverter
import bazi.BaziApi
import com.talvavan.pay.http.PayHttpApi
import com.talvavan.pay.model.RecordModel
import java.text.SimpleDateFormat
import java.util.Locale
import net.elrarix.CallResult
import oms.mmc.app.eightcharacters.hehun.bean.HeHunAnalysisDataBean
import oms.mmc.app.eightcharacters.hehun.bean.HeHunPayGuideAnalysisData
import oms.mmc.fast.vm.BaseViewModel
import oms.mmc.user.PersonMap
import oms.mmc.util.DeviceUtils
import timezone.TimezoneUtil

/**
 * 合婚
 */
class HeHunViewModel : BaseViewModel() {

    private fun onRecordIdSaved(
        callback: (RecordModel?) -> Unit,
        submitData: RecordModel,
        id: String?
    ) {
        // A null or empty id means no id came back, so the caller gets null instead of the model
        // without an id.
        val data = if (id == null || id.isEmpty()) {
            null
        } else {
            submitData.id = id
            submitData
        }
        callback.invoke(data)
    }

    fun submitCoupleRecord(
        context: Context,
        male: PersonMap,
        female: PersonMap,
        callback: (RecordModel?) -> Unit
    ) {
        val submitData = RecordModel()

        submitData.maleName = male.name
        submitData.maleBirthday = formatDate(male.dateTime)
        // Type 0 is solar; any other value is recorded as lunar.
        submitData.maleCalendarType = if (male.type == 0) "solar" else "lunar"
        submitData.maleDefaultHour = male.getString("defaultHour")
        submitData.maleTimezone = TimezoneUtil.currentTimezone()

        submitData.femaleName = female.name
        submitData.femaleBirthday = formatDate(female.dateTime)
        submitData.femaleCalendarType = if (female.type == 0) "solar" else "lunar"
        submitData.femaleDefaultHour = female.getString("defaultHour")
        submitData.femaleTimezone = TimezoneUtil.currentTimezone()

        val deviceId = DeviceUtils.getDeviceId(context)

        PayHttpApi.submitRecord(
            context,
            HeHunViewModel::class.java.simpleName,
            deviceId,
            null,
            "couple_contact",
            submitData
        ) { onRecordIdSaved(callback, submitData, it) }
    }

    private fun formatDate(time: Long): String {
        // A new formatter on each call means the non-thread-safe SimpleDateFormat is never shared;
        // it formats in the device's default time zone.
        val dateFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA)
        return dateFormat.format(time)
    }

    fun requestPayGuideAnalysis(
        recordModel: RecordModel,
        callback: (HeHunPayGuideAnalysisData?) -> Unit
    ) {

        var maleBirthday = recordModel.maleBirthday
        // Dropping 4 chars leaves yyyyMMddHH, so "19900101083000" becomes "1990010108"; a string
        // shorter than 4 chars throws.
        maleBirthday = maleBirthday.substring(0, recordModel.maleBirthday.length - 4)

        var femaleBirthday = recordModel.femaleBirthday
        femaleBirthday = femaleBirthday.substring(0, recordModel.femaleBirthday.length - 4)

        BaziApi.getDonghuaHehun(
            recordModel.maleName,
            recordModel.femaleName,
            maleBirthday,
            femaleBirthday,
            PayGuideCallback(callback)
        )
    }

    fun requestAnalysis(
        recordModel: RecordModel,
        callback: (HeHunAnalysisDataBean?) -> Unit
    ) {
        var femaleBirthday = recordModel.femaleBirthday
        // Dropping 2 chars leaves yyyyMMddHHmm, so "19900101083000" becomes "199001010830".
        femaleBirthday = femaleBirthday.substring(0, recordModel.femaleBirthday.length - 2)

        var maleBirthday = recordModel.maleBirthday
        maleBirthday = maleBirthday.substring(0, recordModel.maleBirthday.length - 2)

        // Only an exact "yes" default hour marks the hour as unknown (flag 0); null or anything
        // else sends 1.
        val maleHourFlag = recordModel.maleDefaultHour != "yes"
        val femaleHourFlag = recordModel.femaleDefaultHour != "yes"
        val timezone = TimezoneUtil.currentTimezone().toString()

        BaziApi.getHehun2021(
            recordModel.maleName,
            recordModel.femaleName,
            maleBirthday,
            femaleBirthday,
            if (maleHourFlag) 1 else 0,
            if (femaleHourFlag) 1 else 0,
            timezone,
            AnalysisCallback(callback)
        )
    }


    /**
     * 是否有付费记录
     */
    fun hasHehunAllServiceRecord(record: RecordModel): Boolean {
        // Same check as CoupleContactPage.hasHehunAllService: a null services or list gives false.
        record.services?.list?.forEach {
            if (it.name == "hehun_all") {
                return true
            }
        }
        return false
    }


    fun insertNewlines(content: String): String {
        val stringBuffer = StringBuffer()
        content.forEachIndexed { index, char ->
            stringBuffer.append(char)
            // No newline is added after the last char: "abc" gives "a\nb\nc", and "" gives "".
            if (index < content.length - 1) {
                stringBuffer.append("\n")
            }
        }
        return stringBuffer.toString()
    }

    fun joinLines(list: List<String>): String {
        val stringBuffer = StringBuffer()
        list.forEachIndexed { index, char ->
            stringBuffer.append(char)
            // The same separator rule applies to list items: ["a","b"] gives "a\nb", and an empty
            // list gives "".
            if (index < list.size - 1) {
                stringBuffer.append("\n")
            }
        }
        return stringBuffer.toString()
    }

    /**
     * Unwraps CallResult for requestAnalysis; a null response reaches the callback as null, the
     * same as missing data.
     */
    class AnalysisCallback(private val callback: (HeHunAnalysisDataBean?) -> Unit) :
        JsonResponseConverter<HeHunAnalysisDataBean>() {
        override fun onSuccess(response: CallResult<HeHunAnalysisDataBean>?) {
            callback.invoke(response?.data)
        }
    }

    /**
     * Does the same unwrapping for requestPayGuideAnalysis results.
     */
    class PayGuideCallback(private val callback: (HeHunPayGuideAnalysisData?) -> Unit) :
        JsonResponseConverter<HeHunPayGuideAnalysisData>() {
        override fun onSuccess(response: CallResult<HeHunPayGuideAnalysisData>?) {
            callback.invoke(response?.data)
        }
    }
}
