package privacy;

/**
 * The user's privacy choice for reading device identifiers. The app asks no consent that limits
 * them, so reads are not restricted.
 */
public class PrivacySettings {
    private static final PrivacySettings INSTANCE = new PrivacySettings();

    public static PrivacySettings getInstance() {
        return INSTANCE;
    }

    public boolean isRestricted() {
        return false;
    }
}
