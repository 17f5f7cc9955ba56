package com.solrotro.input.offers;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.pfm.input.application.TokenizationInfoInput;

public class PublicOfferDetailMobileInput extends BaseGsonInput {

	public String offerItemValue;

	public TokenizationInfoInput tokenizationInfo;

}
