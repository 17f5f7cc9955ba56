package com.solrotro.pfm.input.accountsandproducts.debitcards;

import com.solrotro.android.bean.BaseGsonInput;

public class DebitCardRemoveAccountConfirmMobileInput extends BaseGsonInput {

	public String account;

}
