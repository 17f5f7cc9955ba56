package com.solrotro.input.offers;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.pfm.input.application.TokenizationInfoInput;

public class PublicOfferSendSMSMobileInput extends BaseGsonInput {

	public TokenizationInfoInput tokenizationInfo;

}
