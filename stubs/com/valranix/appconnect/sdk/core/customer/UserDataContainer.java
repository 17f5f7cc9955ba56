/*
 * Stand-in for the AppConnect SDK's com.valranix.appconnect.sdk.core.customer.UserDataContainer (vendor SDK interface whose source is not in the
 * tree), written from its one implementation in the tree (CustomerPreferences): the
 * members it implements.
 */
package com.valranix.appconnect.sdk.core.customer;

import com.valranix.appconnect.sdk.AppConnectSharedPreferencesProvider;
import com.valranix.appconnect.sdk.util.AppConnectPreferences;

public interface UserDataContainer {
    String getCustomerId();

    void removeCustomerId();

    void setCustomerId(String customerId);
}
