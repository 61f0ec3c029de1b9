package com.velviria.huangli.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/** The card list of the almanac day detail. */
public class SubscribeRecyclerView extends RecyclerView {

    public SubscribeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
