package provider;

/** The provider ChannelManager starts with. */
public class DefaultChannelProvider implements ChannelProvider {
}
