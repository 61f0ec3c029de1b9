package com.velviria.lib.jieyizhuanqu.bean;

import android.os.Parcel;

import oms.mmc.web.WebIntentParams;

/**
 * What a JieYi (LanvaVik) web page is opened with: the web params, and whether the page shows its
 * own header (title, back and the person's details).
 */
public class LanvaVikWebIntentParams extends WebIntentParams {
    private boolean needHead = true;

    public LanvaVikWebIntentParams() {
    }

    protected LanvaVikWebIntentParams(Parcel in) {
        super(in);
        needHead = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (needHead ? 1 : 0));
    }

    public boolean isNeedHead() {
        return needHead;
    }

    public void setNeedHead(boolean needHead) {
        this.needHead = needHead;
    }

    public boolean isgm() {
        return isIsgm();
    }

    public static final Creator<LanvaVikWebIntentParams> CREATOR = new Creator<LanvaVikWebIntentParams>() {
        @Override
        public LanvaVikWebIntentParams createFromParcel(Parcel source) {
            return new LanvaVikWebIntentParams(source);
        }

        @Override
        public LanvaVikWebIntentParams[] newArray(int size) {
            return new LanvaVikWebIntentParams[size];
        }
    };
}
