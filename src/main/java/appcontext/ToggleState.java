/*
 * Singleton holding two flags: the public, writable enabled, which starts false, and the private
 * active, which starts true and which no method here changes.
 */
package appcontext;

public class ToggleState {

    public boolean enabled = false;
    private boolean active = true;

    private static class SingletonHolder {
        private static ToggleState INSTANCE = new ToggleState();
    }

    private ToggleState() {
    }

    public static ToggleState getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public boolean getActive() {
        return active;
    }

}
