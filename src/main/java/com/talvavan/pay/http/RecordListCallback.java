/*
 * Parses a response into a ResultModel of RecordModel items with the shared Gson, then fills each
 * record's typed fields from key/value pairs carried in its attributes object. The response is
 * closed before this post-processing pass, which walks every item, reads the "list" array in its
 * attributes and sends each entry's key to the matching setter, changing the items in place. Parse
 * failures propagate out, but errors during the key/value pass are swallowed, so a partly filled
 * model is still returned.
 */
package com.talvavan.pay.http;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talvavan.pay.model.RecordModel;
import com.talvavan.pay.model.ResultModel;

import java.lang.reflect.Type;
import java.util.List;

import callback.BaseCallback;
import okhttp3.Response;
import okhttp3.ResponseBody;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

public abstract class RecordListCallback extends BaseCallback<ResultModel<RecordModel>> {

    @Override
    public ResultModel<RecordModel> convertResponse(Response response) {
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        ResultModel model;
        try {
            Gson gson = GsonUtils.getGson();
            JsonReader jsonReader = new JsonReader(body.charStream());
            // 解析定义
            Type type = new TypeToken<ResultModel<RecordModel>>() {
            }.getType();
            model = gson.fromJson(jsonReader, type);
        } finally {
            // Closing in finally releases the connection even when parsing throws; the exception
            // still propagates to the caller.
            response.close();
        }
        // A body holding JSON null parses to null, which is passed on.
        if (model == null) {
            return null;
        }
        // With no items there is nothing to fill in, so the model goes back unchanged.
        if (model.getList() == null || model.getList().isEmpty()) {
            return model;
        }
        // 对attributes 字段特殊处理
        List<RecordModel> list = model.getList();
        // An entry that fails, such as a missing "key" or "value" (NPE), a JSON null value, or a
        // non-numeric timezone, is skipped and the remaining entries are still read. A "list"
        // that is not an array stops all remaining items. Fields already set are kept and the
        // model is still returned.
        try {
            for (RecordModel item : list) {
                JsonObject attributes = item.getAttributes();
                // Records without attributes keep whatever Gson already set on them.
                if (attributes == null) {
                    continue;
                }
                JsonArray jsonArray = attributes.getAsJsonArray("list");
                // A missing "list" member gives null and an empty array has no entries; in both
                // cases the record stays as parsed.
                if (jsonArray == null || jsonArray.size() <= 0) {
                    continue;
                }
                for (int i = 0; i < jsonArray.size(); i++) {
                    try {
                    JsonElement jsonElement = jsonArray.get(i);
                    // Entries that are not objects, such as bare strings or numbers, are passed
                    // over without error.
                    if (jsonElement.isJsonObject()) {
                        JsonObject object = (JsonObject) jsonElement;
                        String key = object.get("key").getAsString();
                        // getAsString also accepts numbers, so {"key":"timezone","value":8} reads
                        // v as "8" and sets timezone 8.
                        String v = object.get("value").getAsString();
                        // Keys are matched exactly and case-sensitively, and unknown keys are
                        // ignored. When a key repeats, the later entry wins because the setters
                        // run in array order.
                        if ("name".equals(key)) {
                            item.setName(v);
                        } else if ("family_name".equals(key)) {
                            item.setFamilyName(v);
                        } else if ("given_name".equals(key)) {
                            item.setGivenName(v);
                        } else if ("gender".equals(key)) {
                            item.setGender(v);
                        } else if ("birthday".equals(key)) {
                            item.setBirthday(v);
                        } else if ("calendar_type".equals(key)) {
                            item.setCalendarType(v);
                        } else if ("timezone".equals(key)) {
                            // Timezone values must be integer strings: "8" gives 8 and "-5" gives
                            // -5, but "8.5" throws and the entry is skipped.
                            item.setTimezone(Integer.parseInt(v));
                        } else if ("default_hour".equals(key)) {
                            item.setDefaultHour(v);
                        } else if ("relation".equals(key)) {
                            item.setRelation(v);
                        } else if ("male_name".equals(key)) {
                            item.setMaleName(v);
                        } else if ("male_birthday".equals(key)) {
                            item.setMaleBirthday(v);
                        } else if ("male_calendar_type".equals(key)) {
                            item.setMaleCalendarType(v);
                        } else if ("male_default_hour".equals(key)) {
                            item.setMaleDefaultHour(v);
                        } else if ("male_timezone".equals(key)) {
                            item.setMaleTimezone(Integer.parseInt(v));
                        } else if ("female_name".equals(key)) {
                            item.setFemaleName(v);
                        } else if ("female_birthday".equals(key)) {
                            item.setFemaleBirthday(v);
                        } else if ("female_calendar_type".equals(key)) {
                            item.setFemaleCalendarType(v);
                        } else if ("female_default_hour".equals(key)) {
                            item.setFemaleDefaultHour(v);
                        } else if ("female_timezone".equals(key)) {
                            item.setFemaleTimezone(Integer.parseInt(v));
                        } else if ("name_a".equals(key)) {
                            item.setNameA(v);
                        } else if ("gender_a".equals(key)) {
                            item.setGenderA(v);
                        } else if ("birthday_a".equals(key)) {
                            item.setBirthdayA(v);
                        } else if ("calendar_type_a".equals(key)) {
                            item.setCalendar_typeA(v);
                        } else if ("default_hour_a".equals(key)) {
                            item.setDefault_hourA(v);
                        } else if ("timezone_a".equals(key)) {
                            item.setTimezoneA(Integer.parseInt(v));
                        } else if ("name_b".equals(key)) {
                            item.setNameB(v);
                        } else if ("gender_b".equals(key)) {
                            item.setGenderB(v);
                        } else if ("birthday_b".equals(key)) {
                            item.setBirthdayB(v);
                        } else if ("calendar_type_b".equals(key)) {
                            item.setCalendar_typeB(v);
                        } else if ("default_hour_b".equals(key)) {
                            item.setDefault_hourB(v);
                        } else if ("timezone_b".equals(key)) {
                            item.setTimezoneB(Integer.parseInt(v));
                        }
                    }
                    } catch (Exception ignored) {
                        // This entry is malformed; continue with the next one.
                    }
                }
            }
        } catch (Exception ignore) {

        }
        // The returned model is the parsed instance itself, with its items updated in place.
        return model;
    }
}
