package config;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The application's helper (MMCApplication.getHelper): modules register a manager class under a
 * key, and screens get an instance of it by that key.
 */
public class ConfigProvider {

    private final Map<String, Class<?>> managers = new HashMap<>();

    public void register(String key, Class<?> managerClass) {
        managers.put(key, managerClass);
    }

    /** A new instance of the class registered under key (built with the context when it takes one); null if none is registered. */
    public Object getManager(Context context, String key) {
        Class<?> managerClass = managers.get(key);
        if (managerClass == null) {
            return null;
        }
        try {
            for (java.lang.reflect.Constructor<?> constructor : managerClass.getConstructors()) {
                Class<?>[] types = constructor.getParameterTypes();
                if (types.length == 1 && types[0].isInstance(context)) {
                    return constructor.newInstance(context);
                }
            }
            return managerClass.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("cannot create " + managerClass.getName(), e);
        }
    }
}
