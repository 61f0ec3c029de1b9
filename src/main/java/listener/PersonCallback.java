package listener;

/**
 * Told when an order restore has finished; true when its persons and orders were stored.
 */
public interface PersonCallback {
    void onResult(boolean isUserIdChanged);
}
