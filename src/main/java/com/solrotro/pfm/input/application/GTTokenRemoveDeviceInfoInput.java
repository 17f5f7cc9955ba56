package com.solrotro.pfm.input.application;

import com.solrotro.android.bean.BaseGsonInput;

public class GTTokenRemoveDeviceInfoInput extends BaseGsonInput {

	public String deviceId;

	public String deviceToken;

	public int removeType;

	public String deviceModel;

	public boolean isOwnDevice;

	public String csmSerial;

	public int notificationSettingsMode;

	public String selOpType;

	public String encryptedTokenInfo;

}
