package permission;

/** Answer of a runtime permission request made through PermissionHelper. */
public interface PermissionCallback {
    void onGranted();

    void onDenied(String[] deniedPermissions);
}
