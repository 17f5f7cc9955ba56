package com.solrotro.pfm.input.login;

import com.solrotro.android.bean.BaseGsonInput;

public class InternetBankingTokenLoginInput extends BaseGsonInput {

	public String deviceId;

	public String encryptedUserCustomerNum;

	public String eventId;

	public String confirmationType;

	public int actionSource;

	public String loginOtp;

	public String operatingSystemVersion;

	public int errorType;

}
