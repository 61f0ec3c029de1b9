/*
 * Wraps one JSON module record as a module name plus the raw data string.
 */
package app.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * ModuleInfo
 */
public class ModuleInfo {
    public String moduleName; // 模块名字
    public String data; // 原始数据

    /**
     * 从JSON解析，解析失败返回null
     *
     * @return
     */
    public static ModuleInfo fromJson(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);

            ModuleInfo bean = new ModuleInfo();
            // A missing "modulename" throws JSONException, and the method returns null. A missing
            // "data" becomes an empty string.
            bean.moduleName = jsonObject.getString("modulename");
            bean.data = jsonObject.optString("data");

            return bean;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }


}
