package oms.mmc.widget;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows each reported analytics event on screen (used only while debugging).
 */
public class EventDisplay {

    private static final EventDisplay INSTANCE = new EventDisplay();

    public static EventDisplay getInstance() {
        return INSTANCE;
    }

    public void show(Context context, String event) {
        Toast.makeText(context, event, Toast.LENGTH_SHORT).show();
    }
}
