/*
 * Mutable holder for one JSONObject, which stays null until setJson is called.
 */
package app.data;

import org.json.JSONObject;

public final class JsonHolder {
    private JSONObject json;

    public JSONObject getJson() {
        return this.json;
    }

    public void setJson(JSONObject json) {
        this.json = json;
    }
}
