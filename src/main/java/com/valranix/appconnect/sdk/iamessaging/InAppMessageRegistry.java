package com.valranix.appconnect.sdk.iamessaging;

import com.valranix.appconnect.sdk.AppConnectSharedPreferencesProvider;
import com.valranix.appconnect.sdk.internal.InAppMessageRegistryMigrator;
import com.valranix.appconnect.sdk.util.AppConnectPreferences;
import com.valranix.appconnect.sdk.util.TextUtils;

/**
 * Use this class to keep data about a {@link InAppMessage} in an app installation and app versions.
 */
public class InAppMessageRegistry extends AppConnectPreferences {

    /**
     * Creates an {@link InAppMessageRegistry}.
     *
     * @param sharedPreferencesProvider {@link AppConnectSharedPreferencesProvider} instance.
     * @param instanceId                instance id to separate registry file.
     */
    public InAppMessageRegistry(
        final AppConnectSharedPreferencesProvider sharedPreferencesProvider,
        final String instanceId
    ) {
        // The instance id keeps a separate registry for each AppConnect instance.
        super(sharedPreferencesProvider, instanceId);

        // Migration runs on every construction, before any flag is read or written.
        new InAppMessageRegistryMigrator(this).migrate();
    }

    /**
     * Set message flag.
     *
     * @param flag       flag name.
     * @param inAppMesg  inapp message to set.
     * @param appVersion version of app.
     * @param inAppId    id for inapp.
     */
    public final void setFlag(final String flag, final String inAppMesg, final String appVersion, final String inAppId) {

        // All four parts go into the key, so a flag set under one app version does not count under
        // another. For example, "shown", "m1", "2.0", "42" gives "shown|m1|2.0|42". Only true is
        // ever stored.
        getPreferences()
            .edit()
            .putBoolean(
                TextUtils.join("|", true, flag, inAppMesg, appVersion, inAppId),
                true
            )
            .apply();
    }

    /**
     * Check flag.
     *
     * @param flag       flag name.
     * @param inAppMesg  inapp message to set.
     * @param appVersion version of app.
     * @param inAppId    id for inapp.
     */
    public final boolean hasFlag(final String flag, final String inAppMesg, final String appVersion, final String inAppId) {
        final String key = TextUtils.join("|", true, flag, inAppMesg, appVersion, inAppId);

        // An empty key returns false without reading preferences.
        if (TextUtils.isEmpty(key)) {
            return false;
        }

        return getPreferences().getBoolean(key, false);
    }

    @Override
    public String getFileName() {
        // Stored flags live under this file name; changing it drops every flag already saved.
        return "d00f2ab234da504e9f903e14d65f6828f37845c6";
    }
}
