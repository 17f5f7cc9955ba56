package app.core;

/**
 * Holds the data obtained from the device.
 */
public final class DeviceData {

    /**
     * The android id.
     */
    public String androidId;

    /**
     * The device model.
     */
    public String deviceModel;

    /**
     * The OS version.
     */
    public String osVersion;

    /**
     * Is the device rooted?
     */
    public boolean isRooted;

    /**
     * Filled in collect() from GBApplication.isTablet(); the root check goes to isRooted instead.
     * The same tablet flag also swaps which display rotations are reported as landscape.
     */
    public boolean isCompromised;

    /**
     * The screen resolution.
     */
    public String screenResolution;

    /**
     * Is the setting checked?
     */
    public boolean isSettingChecked;

    /**
     * Holds the result of AndroidSystemUtils.isNonMarketInstallAllowed for the application
     * context.
     */
    public boolean isRestricted;

    /**
     * The SMS Permission Apps.
     */
    public String smsPermissions;

    /**
     * Is connected to a WI-FI Network?
     */
    public boolean isWifiConnected;

    /**
     * Is application is debuggable?
     */
    public boolean isDebuggable;

    /**
     * The VPN Permission Apps.
     */
    public String vpnPermissions;

    /**
     * Info about WI-FI connection
     */
    public String wifiInfo;

    /**
     * Mac address of Device if it is in Wi-Fi
     */
    public String macAddress;

    /**
     * IP Address
     */
    public String ipAddress;

    /**
     * Is the device an emulator?
     */
    public boolean isEmulator;

    /**
     * Is connected to a Mobile Network?
     */
    public boolean isMobileConnected;

    /**
     * The Overlay Permission Apps.
     */
    public String overlayPermissions;

    /**
     * The Memory Usage
     */
    public int memoryUsage;

    /**
     * The Process Count
     */
    public int processCount;

    /**
     * The RAM Usage
     */
    public int ramUsage;

    /**
     * The Installed Package Count
     */
    public int installedPackageCount;

    /**
     * The Language Code
     */
    public String locale;

    /**
     * The External Storage Usage
     */
    public int externalStorageUsage;

    /**
     * The CPU Usage
     */
    public int cpuUsage;

    /**
     * The Root Storage Usage
     */
    public int rootStorageUsage;

    /**
     * The Battery Level
     */
    public int batteryLevel;

    /**
     * The Screen Orientation
     */
    public String screenOrientation;

    /**
     * The Debug Status
     */
    public boolean debugStatus;

    /**
     * Has telephony feature?
     */
    public boolean hasTelephony;

    /**
     * Is the SIM state reported as absent?
     */
    public boolean hasSimCard;

    /**
     * The Package Name
     */
    public String packageName;

    /**
     * The App Version
     */
    public String appVersion;

    /**
     * Filled from GBApplication.getVersionNumber(), while appVersion carries
     * GBApplication.versionCode converted to a string.
     */
    public int appVersionName;

    /**
     * The App Flavor
     */
    public String appFlavor;

    /**
     * The App Install Time
     */
    public String installTime;

    /**
     * The App Update Time
     */
    public String updateTime;

    /**
     * The Signature Hash
     */
    public String signatureHash;

}
