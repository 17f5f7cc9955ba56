package com.solrotro.pfm.input.applications.card;

import com.solrotro.android.bean.BaseGsonInput;

public class ExtraGencApplicationConfirmMobileInput extends BaseGsonInput {

	public String deliveryType;

	public String selectedAddress;

	public String deliveryBranch;

	public String selectedWorkingBranch;

	public String selectedWorkingGarantiBranch;

	public String internetShopping;

	public String accountCheckBox;

	public String ageCheckBox;

}
