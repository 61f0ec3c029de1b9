package handler;

import android.content.Context;

/** Told the app's channel by ChannelManager.initHandlers. */
public interface ChannelHandler {
    void handle(Context context, String channel);
}
