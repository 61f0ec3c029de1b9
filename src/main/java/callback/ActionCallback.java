package callback;

/**
 * An action run once something is ready (an ad shown, a permission granted); T is the type the
 * action stands for.
 */
public interface ActionCallback<T> {

    void invoke();
}
