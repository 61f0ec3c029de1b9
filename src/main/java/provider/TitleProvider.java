package provider;

/**
 * The signed-in user's access token that the pop-up requests carry. The app has no sign-in, so
 * it is empty and the requests go without it.
 */
public class TitleProvider {
    private static final TitleProvider INSTANCE = new TitleProvider();

    public static TitleProvider getInstance() {
        return INSTANCE;
    }

    public String getTitle() {
        return "";
    }
}
