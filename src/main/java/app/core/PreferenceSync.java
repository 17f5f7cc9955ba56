/*
 * Shares string preferences between this app and sibling packages through each package's content
 * provider. putPreferenceValue first writes the value into the local PreferenceStore2 file, then
 * pushes it as a key/value update to every package from PackageFilter other than the caller's own.
 * getPreferenceValue reads one value from a single named package. Both skip a package when
 * ProviderSecurity does not confirm that the authority belongs to it.
 */
package app.core;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.solrotro.android.utils.DPreference.PreferenceProvider;

import java.util.Iterator;

public abstract class PreferenceSync {
    /**
     * Returns an empty string when the authority check fails or the query gives no row, and
     * otherwise the "value" column of the first row. sharedPreferenceName goes into the URI in the
     * position where putPreferenceValue puts the key.
     */
    public static String getPreferenceValue(Context callerContext, String sharedPreferenceName, String pkgName) {

        ProviderConfig providerConfig = new ProviderConfig(callerContext, "com.solrotro.preferences", pkgName);
        Context context = providerConfig.context;
        String name = providerConfig.name;
        String configAuthority = providerConfig.authority;
        String authority = configAuthority;
        String value = "";
        if (!ProviderSecurity.isAuthorityOwnedByPackage(context, configAuthority, authority)) {
            return value;
        }
        Uri uri = PreferenceProvider.buildUri(name, sharedPreferenceName, authority);
        Cursor query = context.getContentResolver().query(uri, null, null, null, null);
        if (query != null && query.moveToFirst()) {
            value = query.getString(query.getColumnIndex("value"));
        }
        // Closing is wrapped so that a failure there cannot replace the value already read.
        try {
            if (query != null) {
                if (!query.isClosed()) {
                    query.close();
                }
            }
        } catch (Throwable th) {
        }
        return value;
    }


    public static void putPreferenceValue(Context callerContext, String key, String value) {
        PreferenceStore2.putString3(callerContext, key, value);
        Iterator it = PackageFilter.getOtherPackageNames(callerContext).iterator();
        while (it.hasNext()) {
            ProviderConfig providerConfig = new ProviderConfig(callerContext, "com.solrotro.preferences", (String) it.next());
            Context context = providerConfig.context;
            String name = providerConfig.name;
            String configAuthority = providerConfig.authority;
            String authority = configAuthority;
            if (!ProviderSecurity.isAuthorityOwnedByPackage(context, configAuthority, authority)) {
                continue;
            }
            Uri uri = PreferenceProvider.buildUri(name, key, authority);
            ContentValues contentValues = new ContentValues();
            contentValues.put("key", key);
            contentValues.put("value", value);
            ContentResolver contentResolver = context.getContentResolver();
            // A null client means no provider answers the URI, and that package is skipped. A
            // failing update is printed and the loop moves on; the client is released either way.
            ContentProviderClient client = contentResolver.acquireContentProviderClient(uri);
            if (client != null) {
                try {
                    client.update(uri, contentValues, null, null);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    client.release();
                }
            }
        }
    }
}
