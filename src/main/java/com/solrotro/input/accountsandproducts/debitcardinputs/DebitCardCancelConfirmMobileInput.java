package com.solrotro.input.accountsandproducts.debitcardinputs;

import com.solrotro.android.bean.BaseGsonInput;

public class DebitCardCancelConfirmMobileInput extends BaseGsonInput {

	public String kartinizYenilensinMi;

}
