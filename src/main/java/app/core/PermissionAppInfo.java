package app.core;

import java.util.ArrayList;

/**
 * An installed package that asks for one of the permissions InstalledAppScanner looks for: its
 * label, version, target SDK and the matching permissions (a protected service's match reads
 * "Service_<service name>:<permission>").
 */
public final class PermissionAppInfo {
    public final String packageName;
    public String name;
    public int versionCode;
    public String versionName;
    public int targetSdk;
    public ArrayList<String> permissions;

    public PermissionAppInfo(String packageName) {
        this.packageName = packageName;
    }
}
