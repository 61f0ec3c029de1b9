package oms.mmc.app.eightcharacters.tools;

import android.graphics.Bitmap;

import appcontext.AppContextHolder;

public class ShareUtil {

    public static void share(String title, String text, String url, String thumbUrl,
                             String channel, Bitmap bitmap, ShareCallback callback) {
        // ShareHelper passes the subject in url and the content in thumbUrl: a chooser of the
        // apps that take them, with the image when there is one.
        share.ShareHelper.shareImage(AppContextHolder.getInstance().getAppContext(), url, thumbUrl,
                null, bitmap);
    }

    public interface ShareCallback {
    }
}
