package com.velviria.huangli.manager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/** The layout manager of the almanac day detail's card list. */
public class RFLinearLayoutManager extends LinearLayoutManager {

    public RFLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
