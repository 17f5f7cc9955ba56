package com.solrotro.pfm.input.applications.card;

import com.solrotro.android.bean.BaseGsonInput;

public class ParacardApplicationConfirmMobileInput extends BaseGsonInput {

	public String selectedAccount;

	public String deliveryType;

	public String selectedAddress;

	public String deliveryBranch;

	public String internetShopping;

}
