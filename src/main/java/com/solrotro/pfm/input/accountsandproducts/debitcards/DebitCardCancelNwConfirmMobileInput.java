package com.solrotro.pfm.input.accountsandproducts.debitcards;

import com.solrotro.android.bean.BaseGsonInput;

public class DebitCardCancelNwConfirmMobileInput extends BaseGsonInput {

	public String kartinizYenilensinMi;

	public String internetPermissionSelection;

	public String deliveryType;

	public String address;

	public String deliveryBranch;

}
