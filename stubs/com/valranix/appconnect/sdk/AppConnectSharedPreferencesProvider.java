/*
 * Stand-in for the AppConnect SDK's com.valranix.appconnect.sdk.AppConnectSharedPreferencesProvider
 * (vendor SDK class whose source is not in the tree): hands the SDK's preference stores their
 * SharedPreferences files.
 */
package com.valranix.appconnect.sdk;

import android.content.SharedPreferences;

public interface AppConnectSharedPreferencesProvider {
    /** The private SharedPreferences file of that name. */
    SharedPreferences getSharedPreferences(String fileName);
}
