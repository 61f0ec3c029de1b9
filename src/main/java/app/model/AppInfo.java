/*
 * Parses an app-description JSON object into a plain holder with a title, description, URL,
 * package name, integer version and icon URL. Any parse failure yields null rather than an
 * exception.
 */
package app.model;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * <p>
 * AppInfo
 */
public class AppInfo {
    public String  title;
    public String  description;
    public String  url;
    public String  packageName;
    public int     version;
    public String  iconUrl;

    /**
     * title, desc, url, packname and version are required: getString throws when one is missing,
     * and the catch turns that into null.
     */
    public static AppInfo fromJson(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);

            AppInfo bean = new AppInfo();
            bean.title = jsonObject.getString("title"); // 标题
            bean.description = jsonObject.getString("desc"); // 描述
            bean.url = jsonObject.getString("url");
            bean.packageName = jsonObject.getString("packname"); // 包名
            // A dotted version collapses to an integer by dropping the dots, so "2.1.5" becomes
            // "215" and then 215. An input of "..." splits into no parts, leaving the builder
            // empty, so the method returns null.
            String version = jsonObject.getString("version");
            if (version.contains(".")) {
                String[] vs = version.split("[.]");
                StringBuilder builder = new StringBuilder();
                for (String s : vs) {
                    builder.append(s);
                }
                if (TextUtils.isEmpty(builder.toString())) {
                    return null;
                } else {
                    version = builder.toString();
                }
            }
            // A non-numeric version throws NumberFormatException here, which is caught, so the
            // result is null.
            bean.version = Integer.parseInt(version); // 版本号
            // iconurl is optional, and optString gives an empty string when it is absent.
            bean.iconUrl = jsonObject.optString("iconurl"); // 图片地址

            return bean;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public String toString() {
        return "AppInfo{" +
                "title='" + title + '\'' +
                ", desc='" + description + '\'' +
                ", url='" + url + '\'' +
                ", packname='" + packageName + '\'' +
                ", version=" + version +
                ", img='" + iconUrl + '\'' +
                '}';
    }
}
