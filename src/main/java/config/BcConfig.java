package config;

/**
 * App-wide settings of the server-configured ("BC") views.
 */
public class BcConfig {

    private static final BcConfig INSTANCE = new BcConfig();

    /** The id the floating ad view reports itself under. */
    private String dragViewId = "";

    public static BcConfig getInstance() {
        return INSTANCE;
    }

    public String getDragViewId() {
        return dragViewId;
    }
}
