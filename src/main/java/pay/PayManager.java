/*
 * A single shared instance holds one activity and payment callback pair, set by bind and cleared
 * by unbind. getListener returns the callback only while the bound activity exists and is not
 * finishing.
 */
package pay;

import android.app.Activity;

public class PayManager {

    public static PayManager getInstance() {
        return SingletonHolder.get();
    }

    private Activity activity;
    private PayCallback listener;

    public PayCallback getListener() {
        if (activity == null || activity.isFinishing()) {
            return null;
        }

        return listener != null ? listener : null;
    }

    public void bind(Activity activity, PayCallback listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void unbind() {
        this.listener = null;
        this.activity = null;
    }

    private PayManager() { }

    private static class SingletonHolder {

        /**
         * The holder class makes the JVM create the instance on the first getInstance call, with
         * class initialization making it thread-safe.
         */
        private static final PayManager instance = new PayManager();

        static PayManager get() {
            return instance;
        }
    }
}
