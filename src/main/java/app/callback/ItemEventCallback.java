package app.callback;

import android.view.View;

/** Receives the events that list items send: an event code, the view and the item. */
public interface ItemEventCallback {
    void onEvent(int event, View view, Object data);
}
