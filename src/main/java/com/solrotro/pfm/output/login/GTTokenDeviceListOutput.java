package com.solrotro.pfm.output.login;

import com.solrotro.android.bean.BaseGsonOutput;

public class GTTokenDeviceListOutput extends BaseGsonOutput {

	public String lastLoginTimestamp;

	public String deviceModelDisplayText;

	public boolean ownDevice;

	public String deviceId;

	public String operatingSystemType;

	public String tokenType;

}
