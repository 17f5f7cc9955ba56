/*
 * Contract for two migration steps that take a shared preferences provider. One step also takes
 * the database, a customer id and a logger; the other takes only an instance id.
 */
package com.valranix.appconnect.sdk;

import com.valranix.appconnect.sdk.db.AppConnectDBI;
import com.valranix.appconnect.sdk.util.Logger;

public interface AppConnectSharedPreferencesMigrationHelper {
    void applyMigrationForCustomerId(AppConnectSharedPreferencesProvider sharedPreferencesProvider,
                                     AppConnectDBI db,
                                     String customerId,
                                     Logger logger);

    void applyMigrationForMultipleInstance(AppConnectSharedPreferencesProvider sharedPreferencesProvider,
                                           String instanceId);
}
