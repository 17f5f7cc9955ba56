/*
 * Holds a process-wide list of package names and, for a given Context, returns the names other
 * than the context's own package. The list is null until setPackageNames is called, and until then
 * getOtherPackageNames returns an empty list. Each call builds a new list that keeps the stored
 * order and any duplicates.
 */
package app.core;

import android.content.Context;

import java.util.ArrayList;

public abstract class PackageFilter {
    private static String[] packageNames;

    static {
        packageNames = null;
    }

    public static void setPackageNames(String[] packageNames) {
        PackageFilter.packageNames = packageNames;
    }

    public static ArrayList getOtherPackageNames(Context ctx) {
        ArrayList<String> others = new ArrayList();
        if (packageNames != null) {
            for (String packageName : packageNames) {
                if (!packageName.equals(ctx.getPackageName())) {
                    others.add(packageName);
                }
            }
        }
        return others;
    }
}
