/*
 * Holds the options for one share action: the text and image to share, the target platform, a
 * request code, and flags for auto-closing, showing a loading state and showing toasts. Values are
 * set one by one through setters; the platform, request code, toast flag and auto-close flag can
 * be read back.
 */
package imagecache;

import com.velviria.core.share.constant.MMCShareConstant;

public class ShareConfig {

    private String title;

    private String content;

    private String imageUrl;

    private boolean autoClose;

    private boolean showLoading;

    /**
     * Starts true, unlike the other flags, so toasts show unless turned off.
     */
    private boolean toastEnabled = true;

    /**
     * Zero until setRequestCode is called.
     */
    private int requestCode;

    /**
     * Null until setPlatform is called.
     */
    private MMCShareConstant.PlatformType platform;

    public MMCShareConstant.PlatformType getPlatform() {
        return platform;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public boolean isToastEnabled() {
        return toastEnabled;
    }

    public boolean isAutoClose() {
        return autoClose;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setToastEnabled(boolean toastEnabled) {
        this.toastEnabled = toastEnabled;
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    public void setAutoClose(boolean autoClose) {
        this.autoClose = autoClose;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPlatform(MMCShareConstant.PlatformType platform) {
        this.platform = platform;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }
}
