/*
 * Turns an HTTP response into a record list result: Gson reads the body as a ResultModel of
 * FenroTroRecordModel, then each record's fields are filled from the key/value objects in its
 * "list" attribute array.
 */
package app.fenrotro.parser

import callback.BaseCallback
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.talvavan.pay.http.GsonUtils
import com.talvavan.pay.model.ResultModel
import com.privira.fenrotro.bean.FenroTroRecordModel
import okhttp3.Response

/**
 * Parses the record list and fills each record's fields from the key/value pairs
 * stored in its "list" attribute.
 */
abstract class RecordResponseParser : BaseCallback<ResultModel<FenroTroRecordModel>?>() {

    override fun convertResponse(response: Response): ResultModel<FenroTroRecordModel>? {
        // A response without a body gives a null result.
        val body = response.body ?: return null
        // use closes the response once parsing ends, also when Gson throws.
        return response.use {
            val jsonReader = JsonReader(body.charStream())
            val resultModelType = object : TypeToken<ResultModel<FenroTroRecordModel>>() {}.type
            val resultModel: ResultModel<FenroTroRecordModel> = GsonUtils.getGson().fromJson<ResultModel<FenroTroRecordModel>>(
                jsonReader,
                resultModelType
            )
            // A null list leaves the result as Gson built it.
            val records = resultModel.getList()
            if (records != null) {
                for (record: FenroTroRecordModel in records) {
                    val attributes = record.getAttributes() ?: continue
                    val list = attributes.getAsJsonArray("list")
                    // Records whose attributes lack a "list" array, or have an empty one, keep
                    // only the fields Gson set.
                    if (list == null || list.size() <= 0) continue
                    for (element in list) {
                        if (!element.isJsonObject) continue
                        val jsonObject = element as JsonObject
                        // Keys match exactly and unknown keys are skipped; when a key repeats the
                        // last entry wins, e.g. two name_a entries "A" then "B" leave nameA as
                        // "B".
                        val key = jsonObject["key"].asString
                        val value = jsonObject["value"].asString
                        if ("name_a" == key) {
                            record.setNameA(value)
                        } else if ("gender_a" == key) {
                            record.setGenderA(value)
                        } else if ("birthday_a" == key) {
                            record.setBirthdayA(value)
                        } else if ("calendar_type_a" == key) {
                            record.setCalendar_typeA(value)
                        } else if ("default_hour_a" == key) {
                            record.setDefault_hourA(value)
                        } else if ("timezone_a" == key) {
                            // A timezone that does not parse as an Int falls back to 8, e.g. "abc"
                            // or "" gives 8 while "-5" gives -5; timezone_b below follows the same
                            // rule.
                            record.setTimezoneA(value.toIntOrNull() ?: 8)
                        } else if ("name_b" == key) {
                            record.setNameB(value)
                        } else if ("gender_b" == key) {
                            record.setGenderB(value)
                        } else if ("birthday_b" == key) {
                            record.setBirthdayB(value)
                        } else if ("calendar_type_b" == key) {
                            record.setCalendar_typeB(value)
                        } else if ("default_hour_b" == key) {
                            record.setDefault_hourB(value)
                        } else if ("timezone_b" == key) {
                            record.setTimezoneB(value.toIntOrNull() ?: 8)
                        } else if ("relation" == key) {
                            record.setRelation(value)
                        }
                    }
                }
            }
            resultModel
        }
    }
}
