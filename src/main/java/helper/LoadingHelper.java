/*
 * Adds full-size overlay views to a given root and returns them. The caller must keep each
 * returned view and pass it back to the matching remove method. Nothing is tracked here, so each
 * show call adds a fresh overlay.
 */
package helper;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import oms.mmc.app.eightcharacters.R;

/**
 * Loading and error states laid over a screen's root view while its data loads.
 */
public class LoadingHelper {

    public static View showLoadingView(Activity activity, ViewGroup root) {
        FrameLayout loading = new FrameLayout(activity);
        ProgressBar bar = new ProgressBar(activity);
        loading.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Being clickable, the overlay consumes the taps that reach it.
        loading.setClickable(true);
        root.addView(loading, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return loading;
    }

    public static void removeLoadingView(ViewGroup root, View loading) {
        // Passing a view that root does not hold leaves root unchanged.
        root.removeView(loading);
    }

    /** The error state; a tap on it retries. */
    public static View showErrorView(Activity activity, ViewGroup root, int errorType, View.OnClickListener retry) {
        TextView error = new TextView(activity);
        error.setText(R.string.lanvavik_load_error);
        error.setGravity(Gravity.CENTER);
        error.setBackgroundColor(0xFFFFFFFF);
        error.setTextColor(0xFF333333);
        // A tap calls retry with this error view; removing the view is left to the caller through
        // removeErrorView.
        error.setOnClickListener(retry);
        root.addView(error, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return error;
    }

    public static void removeErrorView(ViewGroup root, View error) {
        root.removeView(error);
    }
}
