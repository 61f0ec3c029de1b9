package provider;

/** The channel provider set last through ChannelManager.setProvider. */
public class ProviderHolder {
    public static ChannelProvider provider;
}
