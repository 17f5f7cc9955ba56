/*
 * Stand-in for the AppConnect SDK's com.valranix.appconnect.sdk.util.AppConnectPreferences (vendor
 * SDK class whose source is not in the tree): base of the SDK's preference stores. Each store names
 * its file (getFileName); the second constructor argument (SDK instance id, key or file name) keeps
 * the stores of different SDK instances apart.
 */
package com.valranix.appconnect.sdk.util;

import android.content.SharedPreferences;

import com.valranix.appconnect.sdk.AppConnectSharedPreferencesProvider;

public abstract class AppConnectPreferences {
    private final AppConnectSharedPreferencesProvider sharedPreferencesProvider;
    private final String instanceKey;

    public AppConnectPreferences(AppConnectSharedPreferencesProvider sharedPreferencesProvider, String instanceKey) {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.instanceKey = instanceKey;
    }

    /** The store's file name. */
    public abstract String getFileName();

    /** The store's file: getFileName(), followed by "_" and the instance key when one was given. */
    public SharedPreferences getPreferences() {
        String name = getFileName();
        if (instanceKey != null && !instanceKey.isEmpty() && !instanceKey.equals(name)) {
            name = name + "_" + instanceKey;
        }
        return sharedPreferencesProvider.getSharedPreferences(name);
    }
}
