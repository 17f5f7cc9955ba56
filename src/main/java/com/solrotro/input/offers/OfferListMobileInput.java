package com.solrotro.input.offers;

import com.solrotro.android.bean.BaseGsonInput;

public class OfferListMobileInput extends BaseGsonInput {

	public String filterType;

}
