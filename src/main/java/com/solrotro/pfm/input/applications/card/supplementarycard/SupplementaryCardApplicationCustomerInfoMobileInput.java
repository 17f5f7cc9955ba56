package com.solrotro.pfm.input.applications.card.supplementarycard;

import com.solrotro.android.bean.BaseGsonInput;

public class SupplementaryCardApplicationCustomerInfoMobileInput extends BaseGsonInput {

	public String referenceCard;

	public String requestedCardType;

	public String deliveryType;

	public String deliveryAddress;

	public String deliveryBranch;

	public boolean onlineShopping;

}
