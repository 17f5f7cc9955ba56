// Stand-in for the AppConnect SDK's AppConnectNotificationButton (SDK not served), written from its
// implementers in this project (PushNotificationButton, GeofenceNotificationButtonContent) and
// AppConnectNotificationBuilder, which adds one notification action per button.
package com.valranix.appconnect.sdk.network.models;

public interface AppConnectNotificationButton {

    String getAction();

    String getActionURI();

    String getButtonId();

    String getText();
}
