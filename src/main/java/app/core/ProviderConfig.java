/*
 * Holds the Context, a name and the content provider authority, which is built from an application
 * package id.
 */
package app.core;

import android.content.Context;

public final class ProviderConfig {
    public Context context;
    public String name;
    public String authority;

    private ProviderConfig() {}

    public ProviderConfig(Context c, String n, String applicationPackageId) {
        context = c;
        name = n;
        // Example: package id "a.b" gives authority "a.b.PreferenceProvider".
        this.authority = applicationPackageId + ".PreferenceProvider";
    }
}
