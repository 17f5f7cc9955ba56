package com.solrotro.pfm.input.devicedatacollection;

import com.solrotro.android.bean.BaseGsonInput;

public class MobileDeviceDataCollectionFeedMobileInput extends BaseGsonInput {

	public String uniqueDeviceIdentifier;

	public String phoneModel;

	public String operatingSystemVersion;

	public boolean rootedOrJailbroken;

	public boolean tablet;

	public String userAgent;

	public String screenResolution;

	public boolean verifyAppsChecked;

	public boolean unknownSourcesChecked;

	public String smsForwardingAppsPackageNameList;

	public String vpnAccessAppsPackageNameList;

	public String drawOverOtherAppsPackageNameList;

	public String geoLocationProvider;

	public String geoLocationLatitude;

	public String geoLocationLongitude;

	public boolean wifiOn;

	public String wifiDetailInfo;

	public String macAddress;

	public String ipAddress;

	public boolean gsmNetworkConnected;

	public int runningUniquePackagesCount;

	public int installedUniquePackagesCount;

	public int deviceStorageFreePercentage;

	public int externalStorageFreePercentage;

	public int applicationMemoryFreePercentage;

	public int deviceMemoryFreePercentage;

	public String languageAndLocale;

	public int cpuUsagePercentage;

	public String orientation;

	public int deviceBatteryAvailablePercentage;

	public boolean alwaysFinishActiviesChecked;

	public boolean deviceTelephonyFeatureAvaliable;

	public boolean simCardAvaliable;

	public String applicationPackageName;

	public String applicationVersion;

	public int androidManifestVersionCode;

	public String androidManifestVersionName;

	public String applicationInstalledDate;

	public String applicationLastUpdatedDate;

	public String applicationCertificateHashCode;

	public boolean applicationInDebugState;

	public boolean applicationRunOnSimulator;

	public String androidId;

}
