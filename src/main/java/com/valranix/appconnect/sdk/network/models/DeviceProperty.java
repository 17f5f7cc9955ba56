/*
 * Holds a snapshot of device, app and locale facts as eighteen string fields. Each field carries
 * the same key for JSON (Moshi) and for the map-property annotation, so both outputs share one set
 * of names. Instances come either from the no-arg constructor or from buildFromDeviceHelper. That
 * method hands the work to DevicePropertyBuilder, which calls the full constructor. hashCode folds
 * every field in declaration order.
 */
package com.valranix.appconnect.sdk.network.models;

import com.valranix.appconnect.sdk.annotations.MapProperty;
import com.valranix.appconnect.sdk.network.NullSafe;
import com.valranix.appconnect.sdk.util.device.AppConnectDeviceManager;
import com.valranix.appconnect.sdk.util.packaging.AppConnectPackageManager;
import com.squareup.moshi.Json;

@NullSafe
public final class DeviceProperty {

    @Json(name = "deviceId")
    @MapProperty("deviceId")
    private String deviceId;

    @Json(name = "timezone")
    @MapProperty("timezone")
    private String timezone;

    @Json(name = "language")
    @MapProperty("language")
    private String language;

    @Json(name = "country")
    @MapProperty("country")
    private String country;

    @Json(name = "appVersionName")
    @MapProperty("appVersionName")
    private String appVersionName;

    @Json(name = "appVersionCode")
    @MapProperty("appVersionCode")
    private String appVersionCode;

    @Json(name = "appPackageName")
    @MapProperty("appPackageName")
    private String appPackageName;

    @Json(name = "platform")
    @MapProperty("platform")
    private String platform;

    @Json(name = "deviceCategory")
    @MapProperty("deviceCategory")
    private String deviceCategory;

    @Json(name = "deviceBrand")
    @MapProperty("deviceBrand")
    private String deviceBrand;

    @Json(name = "deviceModel")
    @MapProperty("deviceModel")
    private String deviceModel;

    @Json(name = "osName")
    @MapProperty("osName")
    private String osName;

    @Json(name = "osVersion")
    @MapProperty("osVersion")
    private String osVersion;

    @Json(name = "sdkVersion")
    @MapProperty("sdkVersion")
    private String sdkVersion;

    @Json(name = "carrier")
    @MapProperty("carrier")
    private String carrier;

    @Json(name = "framework")
    @MapProperty("framework")
    private String framework;

    @Json(name = "orientation")
    @MapProperty("orientation")
    private String orientation;

    @Json(name = "resolution")
    @MapProperty("resolution")
    private String resolution;

    /**
     * The seventeen parameters follow field order except that osName is absent, so osVersion comes
     * straight after deviceModel; since every type is String, a caller that shifts one position
     * still compiles but stores values under the wrong keys.
     */
    public DeviceProperty(String deviceId, String timezone, String language, String country,
                          String appVersionName, String appVersionCode, String appPackageName,
                          String platform, String deviceCategory, String deviceBrand,
                          String deviceModel, String osVersion, String sdkVersion, String carrier,
                          String framework, String orientation, String resolution) {

        this.deviceId = deviceId;
        this.timezone = timezone;
        this.language = language;
        this.country = country;
        this.appVersionName = appVersionName;
        this.appVersionCode = appVersionCode;
        this.appPackageName = appPackageName;
        this.platform = platform;
        this.deviceCategory = deviceCategory;
        this.deviceBrand = deviceBrand;
        this.deviceModel = deviceModel;
        // osName is not a parameter: every object made through this constructor reports "android",
        // while the no-arg constructor leaves it null.
        this.osName = "android";
        this.osVersion = osVersion;
        this.sdkVersion = sdkVersion;
        this.carrier = carrier;
        this.framework = framework;
        this.orientation = orientation;
        this.resolution = resolution;
    }

    /**
     * Leaves every field null, osName included; the class declares no setters, so any values must
     * then be written straight into the fields.
     */
    public DeviceProperty() {
    }

    /**
     * Reads the live device and package state at call time through DevicePropertyBuilder; both
     * managers must be non-null, because build() calls methods on them directly.
     */
    public static DeviceProperty buildFromDeviceHelper(AppConnectDeviceManager deviceManager,
                                                       AppConnectPackageManager packageManager) {

        return new DevicePropertyBuilder(deviceManager, packageManager)
                .build();
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public String getAppVersionCode() {
        return appVersionCode;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public String getCarrier() {
        return carrier;
    }

    public String getCountry() {
        return country;
    }

    public String getDeviceBrand() {
        return deviceBrand;
    }

    public String getDeviceCategory() {
        return deviceCategory;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getLanguage() {
        return language;
    }

    public String getOrientation() {
        return orientation;
    }

    public String getOsName() {
        return osName;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getPlatform() {
        return platform;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getTimezone() {
        return timezone;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier hash over all eighteen fields in declaration order,
        // counting a null field as 0. Worked case: if only deviceId is set and its hash is h, the
        // result is h times 31 to the 17th power, wrapping in int arithmetic. If every field is
        // null, as after the no-arg constructor, the result is 0. Reordering or adding fields
        // changes every hash.
        int result = deviceId != null ? deviceId.hashCode() : 0;
        result = 31 * result + (timezone != null ? timezone.hashCode() : 0);
        result = 31 * result + (language != null ? language.hashCode() : 0);
        result = 31 * result + (country != null ? country.hashCode() : 0);
        result = 31 * result + (appVersionName != null ? appVersionName.hashCode() : 0);
        result = 31 * result + (appVersionCode != null ? appVersionCode.hashCode() : 0);
        result = 31 * result + (appPackageName != null ? appPackageName.hashCode() : 0);
        result = 31 * result + (platform != null ? platform.hashCode() : 0);
        result = 31 * result + (deviceCategory != null ? deviceCategory.hashCode() : 0);
        result = 31 * result + (deviceBrand != null ? deviceBrand.hashCode() : 0);
        result = 31 * result + (deviceModel != null ? deviceModel.hashCode() : 0);
        result = 31 * result + (osName != null ? osName.hashCode() : 0);
        result = 31 * result + (osVersion != null ? osVersion.hashCode() : 0);
        result = 31 * result + (sdkVersion != null ? sdkVersion.hashCode() : 0);
        result = 31 * result + (carrier != null ? carrier.hashCode() : 0);
        result = 31 * result + (framework != null ? framework.hashCode() : 0);
        result = 31 * result + (orientation != null ? orientation.hashCode() : 0);
        result = 31 * result + (resolution != null ? resolution.hashCode() : 0);

        return result;
    }
}
