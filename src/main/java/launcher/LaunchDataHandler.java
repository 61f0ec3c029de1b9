package launcher;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the data a start brings (a splash or pop-up click, a push): a module JSON
 * ({"modulename": ..., "data": ...}), a web address or a BaZi page address. Subclasses say what
 * each opens.
 */
public class LaunchDataHandler {

    /** Routes the data to the handler of its kind; empty data does nothing. */
    public void handleData(Context context, String uri) {
        if (uri == null || uri.isEmpty()) {
            return;
        }
        if (uri.startsWith("http://") || uri.startsWith("https://")) {
            handleWebUrl(context, uri);
        } else if (isModuleData(uri)) {
            handleModuleData(context, uri);
        } else {
            handleBaziPage(context, uri);
        }
    }

    /** A JSON object with a "modulename" (backslash-escaped quotes allowed). */
    private static boolean isModuleData(String uri) {
        try {
            return new JSONObject(uri.replace("\\", "")).has("modulename");
        } catch (JSONException e) {
            return false;
        }
    }

    public void handleModuleData(Context context, String uri) {
    }

    /** A pop-up's image was clicked. */
    public void handlePopup(Context context, String imgUrl) {
    }

    public void handleWebUrl(Context context, String uri) {
    }

    public void handleBaziPage(Context context, String uri) {
    }
}
