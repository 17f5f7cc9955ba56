/*
 * Stores at most one pending notification id in its own preferences file, through the
 * AppConnectPreferences base built from the provider and the API key. putLastNotificationId
 * overwrites any earlier id. removeLastNotificationId returns the stored id and clears it, so a
 * later call returns null until a new id is put.
 */
package com.valranix.appconnect.sdk.notifications;

import com.valranix.appconnect.sdk.AppConnectSharedPreferencesProvider;
import com.valranix.appconnect.sdk.util.AppConnectPreferences;

public class InAppMessageFromPushPreferences extends AppConnectPreferences implements InAppMessageFromPushContainer {

    private static final String FILE_NAME = "96c883bba3b16255751a3b8ac4f5bc97b3dee9f3";
    private static final String KEY_LAST_NOTIFICATION_ID = "c6be75923d60bff3d059d1fb87ae40ee35c82f1f";

    public InAppMessageFromPushPreferences(final AppConnectSharedPreferencesProvider provider,
                                           final String apiKey) {
        super(provider, apiKey);
    }

    @Override
    public String getFileName() {
        return FILE_NAME;
    }

    @Override
    public void putLastNotificationId(final String notificationId) {
        // commit writes synchronously, so the id is saved before this method returns.
        getPreferences()
                .edit()
                .putString(KEY_LAST_NOTIFICATION_ID, notificationId)
                .commit();
    }

    @Override
    public String removeLastNotificationId() {
        // Returns null when no id is stored, and in that case nothing is written.
        final String notificationId = getPreferences()
                .getString(KEY_LAST_NOTIFICATION_ID, null);

        if (notificationId != null) {
            // Putting null for a key in a SharedPreferences editor removes that key, which empties
            // the slot.
            getPreferences()
                    .edit()
                    .putString(KEY_LAST_NOTIFICATION_ID, null)
                    .commit();
        }

        return notificationId;
    }
}
