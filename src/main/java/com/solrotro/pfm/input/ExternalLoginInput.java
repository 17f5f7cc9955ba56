package com.solrotro.pfm.input;

import com.solrotro.android.bean.BaseGsonInput;

public class ExternalLoginInput extends BaseGsonInput {

	public boolean crackedDevice;

	public String applicationVersion;

	public String deviceTokenAnd;

	public String deviceToken;

	public boolean ntfPublicOpen;

	public String deviceOperatingSystemVersion;

	public int clientTokenizationStatus;

	public boolean garantiOneInstalled;

	public String garantiOneVersion;

	public String tokenizationDeviceId;

	public String uniqueDeviceIdentifier;

	public String appPackageName;

	public String osVersion;

	public String phoneModel;

	public String numericApplicationVersion;

	public String androidId;

	public int deviceIdGeneratationMethod;

}
