package com.solrotro.pfm.input.applications.card.supplementarycard;

import com.solrotro.android.bean.BaseGsonInput;

public class SupplementaryCardApplicationDeliveryTypesMobileInput extends BaseGsonInput {

	public String requestedCardType;

}
