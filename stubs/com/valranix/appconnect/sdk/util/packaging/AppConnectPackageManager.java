// Stand-in for the AppConnect SDK's AppConnectPackageManager (SDK not served), written from its
// callers in this project: what the SDK reports of the host app and of itself (DevicePropertyBuilder's
// device properties, AppConnect's log line). AppConnectPackageManagerProvider hands one out.
package com.valranix.appconnect.sdk.util.packaging;

public interface AppConnectPackageManager {

    String getAppName();

    String getAppPackageName();

    String getAppVersionName();

    long getAppVersionCode();

    String getAppConnectSdkVersion();
}
