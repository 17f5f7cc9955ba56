package com.solrotro.input.offers;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.pfm.input.application.TokenizationInfoInput;

public class PublicOfferSendEmailEntryMobileInput extends BaseGsonInput {

	public TokenizationInfoInput tokenizationInfo;

}
