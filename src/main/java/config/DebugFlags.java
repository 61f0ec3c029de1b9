package config;

public class DebugFlags {
    /**
     * A static boolean starts as false. enabledByDefault starts as true.
     */
    public static boolean enabled;// by default : false
    public static boolean enabledByDefault = true;
}
