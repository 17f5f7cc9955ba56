package com.solrotro.pfm.input.application;

import com.solrotro.android.bean.BaseGsonInput;

public class GTTokenCancelInput extends BaseGsonInput {

	public String deviceId;

	public String deviceToken;

	public String encryptedUserInfo;

	public String csmSerial;

	public String encCustInfo;

}
