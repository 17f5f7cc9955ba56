/*
 * Stand-in for the AppConnect SDK's com.valranix.appconnect.sdk.analytics.screentracking.ScreenTrackingStorage (vendor SDK interface whose source is not in the
 * tree), written from its one implementation in the tree (ScreenTrackingPreferences): the
 * members it implements.
 */
package com.valranix.appconnect.sdk.analytics.screentracking;

import com.valranix.appconnect.sdk.AppConnectSharedPreferencesProvider;
import com.valranix.appconnect.sdk.util.AppConnectPreferences;

public interface ScreenTrackingStorage {
    String getLastViewId();

    void setLastViewId(String viewId);
}
