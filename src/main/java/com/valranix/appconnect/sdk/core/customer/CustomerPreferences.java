package com.valranix.appconnect.sdk.core.customer;

import com.valranix.appconnect.sdk.AppConnectSharedPreferencesProvider;
import com.valranix.appconnect.sdk.util.AppConnectPreferences;

/**
 * The data class for storing customer related preferences.
 */
public final class CustomerPreferences extends AppConnectPreferences implements UserDataContainer {

    /**
     * Name of the preferences file storing customer data.
     */
    public static final String PREFERENCES_FILENAME = "5d56987ce45da086d03e1c67da21ab7afa4776ca";

    /**
     * Key for the stored customer id.
     */
    public static final String KEY_CUSTOMER_ID = "eabbb209e71ef6e4eb07836ee7e9fd614be62313";

    /**
     * Standard constructor of the {@link CustomerPreferences}.
     *
     * @param preferencesProvider provider instance for retrieving
     *                            {@link android.content.SharedPreferences} instance
     * @param sdkInstanceId       id for the AppConnect instance holding this preferences
     */
    public CustomerPreferences(final AppConnectSharedPreferencesProvider preferencesProvider,
                        final String sdkInstanceId) {
        super(preferencesProvider, sdkInstanceId);
    }

    @Override
    public final String getFileName() {
        // Changing this file name, or the key constant, leaves previously stored customer ids
        // unreadable.
        return PREFERENCES_FILENAME;
    }

    /**
     * @see UserDataContainer#getCustomerId()
     */
    @Override
    public final String getCustomerId() {

        // Returns null when no id was stored or after removeCustomerId.
        return getPreferences().getString(KEY_CUSTOMER_ID, null);

    }

    /**
     * @see UserDataContainer#removeCustomerId()
     */
    @Override
    public final void removeCustomerId() {

        // apply() changes the in-memory preferences at once and writes to disk asynchronously, so
        // a read right after sees the removal. Disk failures are not reported.
        getPreferences().edit().remove(KEY_CUSTOMER_ID).apply();

    }

    /**
     * @see UserDataContainer#setCustomerId(String)
     */
    @Override
    public final void setCustomerId(final String customerId) {

        // Putting a null value removes the key, the same as removeCustomerId.
        getPreferences().edit().putString(KEY_CUSTOMER_ID, customerId).apply();

    }

}
