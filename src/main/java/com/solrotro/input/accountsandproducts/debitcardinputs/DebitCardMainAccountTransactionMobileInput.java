package com.solrotro.input.accountsandproducts.debitcardinputs;

import com.solrotro.android.bean.BaseGsonInput;

public class DebitCardMainAccountTransactionMobileInput extends BaseGsonInput {

	public String card;

}
