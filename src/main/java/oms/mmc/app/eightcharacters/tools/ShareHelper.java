/*
 * Shares the app by loading its share texts and background image from resources and passing them
 * to ShareUtil. shareApp builds the title, subject, content and bitmap, and doShare forwards them
 * with an empty callback.
 */
package oms.mmc.app.eightcharacters.tools;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import oms.mmc.app.eightcharacters.R;

public class ShareHelper {

    private static void doShare(Activity activity, String title, String shareSubject,
                                String content, Bitmap bitmap, View launcher,
                                String wxtitle, int iconId, String appkey) {
        // Passed on: title, subject, content, app key and bitmap. The activity, launcher view,
        // wxtitle and icon id parameters play no part in this call.
        ShareUtil.share("", title, shareSubject, content, appkey, bitmap,
                new ShareUtil.ShareCallback() {
                }
        );
    }

    /**
     * 分享
     */
    public static void shareApp(Activity activity) {
        String content = activity.getString(R.string.eightcharacters_share_message_3);
        String shareSubject = activity.getString(R.string.eightcharacters_share_message_2);
        String title = activity.getString(R.string.eightcharacters_app_name);

        // The share background drawable is decoded into a full bitmap each time the app is shared.
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.eightcharacters_share_bg);
        // Null is passed for the launcher view, wxtitle and app key.
        doShare(activity, title, shareSubject, content, bitmap, null, null, R.drawable.eightcharacters_share_bg, null);
    }
}
