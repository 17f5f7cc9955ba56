package com.solrotro.pfm.input.devicedatacollection;

import com.solrotro.android.bean.BaseGsonInput;

public class MobileDeviceDataCollectionFeedMobileInput extends BaseGsonInput {

	public String uniqueDeviceIdentifier;

	public String phoneModel;

	public String operatingSystemVersion;

	public String rootedOrJailbroken;

	public String tablet;

	public String userAgent;

	public String screenResolution;

	public String verifyAppsChecked;

	public String unknownSourcesChecked;

	public String smsForwardingAppsPackageNameList;

	public String vpnAccessAppsPackageNameList;

	public String drawOverOtherAppsPackageNameList;

	public String geoLocationProvider;

	public String geoLocationLatitude;

	public String geoLocationLongitude;

	public String wifiOn;

	public String wifiDetailInfo;

	public String macAddress;

	public String ipAddress;

	public String gsmNetworkConnected;

	public String runningUniquePackagesCount;

	public String installedUniquePackagesCount;

	public String deviceStorageFreePercentage;

	public String externalStorageFreePercentage;

	public String applicationMemoryFreePercentage;

	public String deviceMemoryFreePercentage;

	public String languageAndLocale;

	public String cpuUsagePercentage;

	public String orientation;

	public String deviceBatteryAvailablePercentage;

	public String alwaysFinishActiviesChecked;

	public String deviceTelephonyFeatureAvaliable;

	public String simCardAvaliable;

	public String applicationPackageName;

	public String applicationVersion;

	public String androidManifestVersionCode;

	public String androidManifestVersionName;

	public String applicationInstalledDate;

	public String applicationLastUpdatedDate;

	public String applicationCertificateHashCode;

	public String applicationInDebugState;

	public String applicationRunOnSimulator;

	public String androidId;

}
