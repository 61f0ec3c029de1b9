package user;

/**
 * The signed-in account of the app's servers. Sign-in is not part of this build (the sign-in
 * service can't be had), so no one is signed in and the token stays null.
 */
public class UserManager {
    private static final UserManager INSTANCE = new UserManager();
    private String token;

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return token;
    }
}
