/*
 * Stand-in for the AppConnect SDK's com.valranix.appconnect.sdk.notifications.InAppMessageFromPushContainer (vendor SDK interface whose source is not in the
 * tree), written from its one implementation in the tree (InAppMessageFromPushPreferences): the
 * members it implements.
 */
package com.valranix.appconnect.sdk.notifications;

import com.valranix.appconnect.sdk.AppConnectSharedPreferencesProvider;
import com.valranix.appconnect.sdk.util.AppConnectPreferences;

public interface InAppMessageFromPushContainer {
    void putLastNotificationId(String notificationId);

    String removeLastNotificationId();
}
