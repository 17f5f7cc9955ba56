package com.solrotro.input.offers;

import com.solrotro.android.bean.BaseGsonInput;

public class OfferDetailMobileInput extends BaseGsonInput {

	public String offerItemValue;

}
