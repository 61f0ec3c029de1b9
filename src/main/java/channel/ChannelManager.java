/*
 * Holds one process-wide channel provider and a list of channel handlers, which initially contains
 * one DefaultChannelHandler. initHandlers runs each handler with the given context and channel.
 * setProvider replaces the provider and copies it into ProviderHolder.provider.
 */
package channel;

import android.content.Context;

import handler.ChannelHandler;
import handler.DefaultChannelHandler;

import java.util.ArrayList;
import java.util.List;

import provider.ChannelProvider;
import provider.DefaultChannelProvider;
import provider.ProviderHolder;

public class ChannelManager {
    private volatile static ChannelManager instance;
    private static final int[] lock = new int[0];

    /**
     * Field initializers run before this body, so handler is already set and handlers starts with
     * that one default handler.
     */
    private ChannelManager() {
        handlers.add(handler);
    }

    public static String tag = "";

    /**
     * Double-checked locking: the volatile field lets readers after the first creation skip the
     * lock.
     */
    public static ChannelManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ChannelManager();
                }
            }
        }
        return instance;
    }

    private ChannelProvider provider = new DefaultChannelProvider();
    private ChannelHandler handler = new DefaultChannelHandler();
    private List<ChannelHandler> handlers = new ArrayList<ChannelHandler>();

    public ChannelProvider getProvider() {
        return provider;
    }

    public void initHandlers(Context context, String channel) {
        for (ChannelHandler h : handlers) {
            h.handle(context, channel);
        }
    }

    /**
     * A null provider is ignored and the current one is kept.
     */
    public void setProvider(ChannelProvider provider) {
        if (provider != null) {
            this.provider = provider;
            ProviderHolder.provider = provider;
        }
    }
}
