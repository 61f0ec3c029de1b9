package com.velviria.lib.jieyizhuanqu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The JieYi page's WebView, scrolling together with the page header around it.
 */
public class NestedWebView extends WebView {

    public NestedWebView(Context context) {
        super(context);
        setNestedScrollingEnabled(true);
    }

    public NestedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(true);
    }
}
