package com.solrotro.input.offers;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.pfm.input.application.TokenizationInfoInput;

public class PublicOfferSendEmailOkMobileInput extends BaseGsonInput {

	public String emailAddress;

	public TokenizationInfoInput tokenizationInfo;

}
