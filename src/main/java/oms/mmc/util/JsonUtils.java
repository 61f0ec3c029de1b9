package oms.mmc.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON helpers for the web pages' messages.
 */
public class JsonUtils {

    /** The object in text; an empty object when text is empty or not a JSON object. */
    public static JSONObject toJsonObject(String text) {
        try {
            return text == null ? new JSONObject() : new JSONObject(text);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
