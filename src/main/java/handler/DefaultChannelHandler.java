package handler;

import android.content.Context;

/** The handler ChannelManager registers by default; it needs nothing from the channel. */
public class DefaultChannelHandler implements ChannelHandler {
    @Override
    public void handle(Context context, String channel) {
    }
}
