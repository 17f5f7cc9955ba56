/*
 * Keeps two strings of SDK state, the last version and the notification settings, in a shared
 * preferences file whose name is a fixed string, with each value under its own fixed key. Getters
 * return null when nothing has been stored. Setters write with apply, which updates the in-memory
 * preferences at once and saves to disk in the background.
 */
package com.valranix.appconnect.sdk.core.sdkstate;

import com.valranix.appconnect.sdk.AppConnectSharedPreferencesProvider;
import com.valranix.appconnect.sdk.util.AppConnectPreferences;

/**
 * Shared preferences implementation of {@link com.valranix.appconnect.sdk.core.sdkstate.SdkStateStorage}
 * This class responsible of storing sdk state properties to the {@link android.content.SharedPreferences}.
 */
public class SdkStatePreferences extends AppConnectPreferences implements SdkStateStorage {

    public SdkStatePreferences(final AppConnectSharedPreferencesProvider provider,
            final String instanceId) {
        super(provider, instanceId);
    }

    @Override
    public String getFileName() {
        return "d4fa66df7a3524e8e6faa6c97a3df5562a520c3c";
    }

    @Override
    public String getLastVersion() {
        return getPreferences().getString("8370f97799332faf526f4a78a20044f760b222d0", null);
    }

    @Override
    public String getNotificationSettings() {
        return getPreferences().getString("f4c47a6ffd332f1e665e3069c69d1fd74cfb5c66", null);
    }

    @Override
    public void setLastVersion(final String lastVersion) {
        getPreferences().edit().putString("8370f97799332faf526f4a78a20044f760b222d0", lastVersion)
                .apply();
    }

    /**
     * Passing null as the value removes the key under SharedPreferences rules, so the next read
     * returns null again.
     */
    @Override
    public void setNotificationSettings(final String notificationSettings) {
        getPreferences().edit()
                .putString("f4c47a6ffd332f1e665e3069c69d1fd74cfb5c66", notificationSettings)
                .apply();
    }
}
