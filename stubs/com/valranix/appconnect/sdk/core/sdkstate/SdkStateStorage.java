/*
 * Stand-in for the AppConnect SDK's com.valranix.appconnect.sdk.core.sdkstate.SdkStateStorage (vendor SDK interface whose source is not in the
 * tree), written from its one implementation in the tree (SdkStatePreferences): the
 * members it implements.
 */
package com.valranix.appconnect.sdk.core.sdkstate;

import com.valranix.appconnect.sdk.AppConnectSharedPreferencesProvider;
import com.valranix.appconnect.sdk.util.AppConnectPreferences;

public interface SdkStateStorage {
    String getLastVersion();

    String getNotificationSettings();

    void setLastVersion(String lastVersion);

    void setNotificationSettings(String notificationSettings);
}
