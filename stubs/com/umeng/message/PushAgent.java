package com.umeng.message;

import android.content.Context;

/**
 * Stand-in for Umeng push (com.umeng.message), which no registry serves: a push service that is
 * never reached, so starting it registers nothing and no message arrives.
 */
public class PushAgent {

    private static PushAgent instance;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void onAppStart() {
    }

    /** The device token the push service gave: none, as it is never reached. */
    public String getRegistrationId() {
        return "";
    }
}
