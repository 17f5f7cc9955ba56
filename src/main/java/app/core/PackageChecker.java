/*
 * Reports whether a package is installed by asking the package manager for its info; an unknown
 * name yields false instead of an exception.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PackageChecker {

    public static boolean isInstalled(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

}
