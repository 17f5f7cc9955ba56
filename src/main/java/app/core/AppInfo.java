/*
 * Holds metadata for one installed package and renders it as readable multi-line text. Only the
 * package name is set by the constructor; the other fields keep their defaults (null or 0) until
 * assigned.
 */
package app.core;

import java.util.ArrayList;

public final class AppInfo {
    public String packageName;
    String name;
    int versionCode;
    String versionName;
    ArrayList<String> permissions;
    private ArrayList<String> features;

    int targetSdk;

    public AppInfo(String pName) {
        this.packageName = pName;
    }

    @Override
    public final String toString() {

        // The header line joins name, package, version code, version name and target SDK. Unset
        // strings print as "null" and unset numbers as 0.
        final StringBuffer stringBuffer = new StringBuffer();


        stringBuffer.append("Name:" + this.name + " ");
        stringBuffer.append("PName:" + this.packageName + " ");
        stringBuffer.append("VCode:" + this.versionCode + " ");
        stringBuffer.append("VName:" + this.versionName + " ");
        stringBuffer.append("TSdk:" + this.targetSdk + "\n");


        stringBuffer.append("\nPermissions:\n");
        // A null list is skipped, leaving only its heading; each entry, including the last, is
        // followed by ", ".
        if (permissions != null) {
            for (String per : permissions) {
                stringBuffer.append(per + ", ");
            }
        }
        stringBuffer.append("\n\nFeatures:\n");
        if (features != null) {
            for (String fea : features) {
                stringBuffer.append(fea + ", ");
            }
        }
        return stringBuffer.toString();
    }
}
