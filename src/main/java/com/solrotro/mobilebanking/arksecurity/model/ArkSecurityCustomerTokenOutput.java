package com.solrotro.mobilebanking.arksecurity.model;

import com.solrotro.android.bean.BaseGsonOutput;

public class ArkSecurityCustomerTokenOutput extends BaseGsonOutput {

	public String customerToken;

	public String clientId;

	public String expireTime;

	public String platform;

	public String getCustomerToken() {
		return customerToken;
	}

	public String getClientId() {
		return clientId;
	}

	public String getExpireTime() {
		return expireTime;
	}

	public String getPlatform() {
		return platform;
	}

}
