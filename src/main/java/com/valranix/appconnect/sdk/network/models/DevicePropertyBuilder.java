/*
 * Gathers current device, locale and package values from the two managers and from the JVM default
 * time zone, and turns each into a string. It then passes them by position into DeviceProperty's
 * seventeen-argument constructor.
 */
package com.valranix.appconnect.sdk.network.models;

import com.valranix.appconnect.sdk.util.device.AppConnectDeviceManager;
import com.valranix.appconnect.sdk.util.device.Resolution;
import com.valranix.appconnect.sdk.util.packaging.AppConnectPackageManager;

import java.util.TimeZone;

public final class DevicePropertyBuilder {

    /**
     * Exposed as public final fields; the builder keeps no other state, so each build() call
     * queries the managers again.
     */
    public final AppConnectDeviceManager deviceManager;
    public final AppConnectPackageManager packageManager;

    public DevicePropertyBuilder(AppConnectDeviceManager deviceManager,
                                 AppConnectPackageManager packageManager) {
        this.deviceManager = deviceManager;
        this.packageManager = packageManager;
    }

    public DeviceProperty build() {
        String deviceId = this.deviceManager.getDevice().getDeviceId();
        // Uses the process-wide default zone rather than a manager value, so a changed default
        // between calls yields a different ID, such as "Europe/Paris".
        String timezone = TimeZone.getDefault().getID();
        String language = deviceManager.getLanguage();
        String country = deviceManager.getNetworkCountry();
        String appVersionName = packageManager.getAppVersionName();
        // The version code is turned into its decimal text, so 42 becomes "42".
        String appVersionCode = String.valueOf(packageManager.getAppVersionCode());
        String appPackageName = packageManager.getAppPackageName();
        String platform = "ANDROID";
        // Only two categories are produced: "TABLET" when isTablet() is true, otherwise "PHONE".
        String deviceCategory = deviceManager.isTablet() ? "TABLET" : "PHONE";
        String deviceBrand = deviceManager.getDeviceBrand();
        String deviceModel = deviceManager.getDeviceModel();
        String osVersion = deviceManager.getDeviceOSVersion();
        String sdkVersion = packageManager.getAppConnectSdkVersion();
        String carrier = deviceManager.getDeviceCarrier();
        String framework = deviceManager.getFramework();
        String orientation = deviceManager.getDeviceOrientation();
        Resolution resolution = deviceManager.getDevice().getResolution();
        // A missing resolution stays null instead of becoming the text "null".
        String resolutionStr = resolution != null ? resolution.toString() : null;

        // Argument order must match the constructor exactly; every slot is a String, so a swap
        // still compiles.
        return new DeviceProperty(
                deviceId,
                timezone,
                language,
                country,
                appVersionName,
                appVersionCode,
                appPackageName,
                platform,
                deviceCategory,
                deviceBrand,
                deviceModel,
                osVersion,
                sdkVersion,
                carrier,
                framework,
                orientation,
                resolutionStr
        );
    }
}
