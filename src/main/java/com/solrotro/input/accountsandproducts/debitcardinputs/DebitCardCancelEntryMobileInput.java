package com.solrotro.input.accountsandproducts.debitcardinputs;

import com.solrotro.android.bean.BaseGsonInput;

public class DebitCardCancelEntryMobileInput extends BaseGsonInput {

	public String debitCardCancelEntryMobileInput;

}
