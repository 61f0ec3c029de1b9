/*
 * Base JieYiClickListener that ignores warnings and messages, so subclasses only need to implement
 * the remaining callbacks.
 */
package app.lanvavik.web;

import listener.JieYiClickListener;

public abstract class WebCallbackBase implements JieYiClickListener {
    @Override
    public void onWarning(String warning) {

    }

    @Override
    public void onMessage(String msg) {

    }
}
