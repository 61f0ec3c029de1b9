package com.velviria.core.share.constant;

/** Constants of the share module. */
public final class MMCShareConstant {

    /** The platform a share goes to; the code names none of them. */
    public enum PlatformType {
    }

    private MMCShareConstant() {
    }
}
