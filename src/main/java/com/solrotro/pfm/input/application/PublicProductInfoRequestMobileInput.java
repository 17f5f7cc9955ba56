package com.solrotro.pfm.input.application;

import com.solrotro.android.bean.BaseGsonInput;

public class PublicProductInfoRequestMobileInput extends BaseGsonInput {

	public String challenge;

	public String otp;

	public TokenizationInfoInput tokenizationInfo;

}
