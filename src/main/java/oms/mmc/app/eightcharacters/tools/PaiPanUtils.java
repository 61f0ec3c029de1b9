/*
 * Parses a server response into a PaiPanBean. It reads a string field from the response JSON,
 * decrypts it with AesDecrypter, and maps the plaintext with Gson. It also reads the installed
 * app's version name.
 */
package oms.mmc.app.eightcharacters.tools;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import net.elrarix.CallResult;

import oms.mmc.app.eightcharacters.entity.PaiPanBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 排盘工具
 */
public class PaiPanUtils {
    private static List<Integer> pendingIds = new ArrayList<>();

    public static PaiPanBean parsePaiPan(CallResult<String> result) {
        // Either a null result or null data gives null before any parsing.
        if (result == null) return null;
        if (result.getData() == null) return null;
        Gson gson = new Gson();
        String string = result.getData();
        PaiPanBean mapper = null;
        try {
            // Only JSONException is caught here. If decryption fails, decryptAes gives null, and
            // Gson then maps null input to a null bean.
            JSONObject object = new JSONObject(string);
            String data = object.getString("");
            data = AesDecrypter.decryptAes(data, "", "");
            mapper = gson.fromJson(data, PaiPanBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (mapper == null) return null;
        return mapper;
    }

    public static String getVersionName(Context context) {
        PackageInfo packageInfo = null;
        try {
            String pkName = context.getPackageName();
            // Flags 0 requests only the basic package info, and a NameNotFoundException gives
            // null.
            packageInfo = context.getPackageManager().getPackageInfo(pkName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        return packageInfo.versionName;
    }
}
