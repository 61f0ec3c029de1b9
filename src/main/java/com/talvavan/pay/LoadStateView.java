package com.talvavan.pay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Stands in for a part of the pay screen while it loads (1) or failed (2, tap to retry); when the
 * part is loaded (4) it steps aside.
 */
public class LoadStateView extends FrameLayout {

    public static final int STATE_LOADING = 1;
    public static final int STATE_ERROR = 2;
    public static final int STATE_OK = 4;

    private final ProgressBar progress;
    private final TextView retry;

    public LoadStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progress = new ProgressBar(context);
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        retry = new TextView(context);
        retry.setText(R.string.pay_load_retry);
        addView(retry, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** The retry text in the pay screen's colour. */
    public void initStyle() {
        retry.setTextColor(getResources().getColor(R.color.pay_gm_pay_confirm_color));
    }

    public static void showState(View content, LoadStateView view, int state, OnClickListener onRetry) {
        view.setVisibility(state == STATE_OK ? GONE : VISIBLE);
        view.progress.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
        view.retry.setVisibility(state == STATE_ERROR ? VISIBLE : GONE);
        view.retry.setOnClickListener(onRetry);
        if (content != null) {
            content.setVisibility(state == STATE_OK ? VISIBLE : GONE);
        }
    }
}
