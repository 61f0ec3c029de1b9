package oms.mmc.app.eightcharacters.tools;

import android.graphics.Bitmap;

public class ShareUtil {

    public static void share(String title, String text, String url, String thumbUrl,
                             String channel, Bitmap bitmap, ShareCallback callback) {
    }

    public interface ShareCallback {
    }
}
