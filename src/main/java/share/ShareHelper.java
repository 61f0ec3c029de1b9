/*
 * Shares through AppIntentUtils: a bitmap together with its title, text and URL when one is given,
 * otherwise just the text fields.
 */
package share;

import android.content.Context;
import android.graphics.Bitmap;

import oms.mmc.util.AppIntentUtils;

public final class ShareHelper {

    public static final ShareHelper INSTANCE;

    private ShareHelper() {
        super();
    }

    public static final void shareImage(
            Context context,
            String shareTitle,
            String shareContent,
            String shareUrl,
            Bitmap image) {
        // A non-null image is sent as JPEG at quality 90, and the return skips the text-only
        // share.
        if (image != null) {
            AppIntentUtils.shareBitmap(
                    context,
                    image,
                    Bitmap.CompressFormat.JPEG,
                    90,
                    shareTitle,
                    shareContent,
                    shareUrl
            );
            return;
        }

        AppIntentUtils.shareText(
                context,
                shareTitle,
                shareContent,
                shareUrl
        );
    }

    static {
        INSTANCE = new ShareHelper();
    }
}
