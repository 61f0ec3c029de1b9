package provider;

/** Supplies the app's channel; ChannelManager keeps the one in use. */
public interface ChannelProvider {
}
