package com.solrotro.pfm.input.accountsandproducts.debitcards;

import com.solrotro.android.bean.BaseGsonInput;

public class DebitCardChangeInfoOkMobileInput extends BaseGsonInput {

	public String isEcommerceEnabled;

	public String currentEcommerceFlag;

}
