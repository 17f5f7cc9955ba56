package com.solrotro.pfm.input.notification;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.pfm.input.application.TokenizationInfoInput;

public class CustDeviceMobileInput extends BaseGsonInput {

	public String deviceTokenAnd;

	public boolean publicNtfCenter;

	public String dialectCode;

	public TokenizationInfoInput tokenizationInfo;

	public String deviceToken;

}
