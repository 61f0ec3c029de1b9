/*
 * Bundles a share request: an int type, title and content text, a target platform and a
 * ShareConfig carrying further options. Of these, only the platform has a getter here.
 */
package imagecache;

import com.velviria.core.share.constant.MMCShareConstant;

public class ShareParams {

    private int type;
    private String title;
    private String content;

    private MMCShareConstant.PlatformType platform;

    /**
     * The config object is stored as passed in, so later changes to it show through here.
     */
    private ShareConfig config;

    public void setType(int type) {
        this.type = type;
    }

    public MMCShareConstant.PlatformType getPlatform() {
        return platform;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPlatform(MMCShareConstant.PlatformType platform) {
        this.platform = platform;
    }

    public void setConfig(ShareConfig config) {
        this.config = config;
    }

}
