package com.solrotro.pfm.input.accountsandproducts.debitcards;

import com.solrotro.android.bean.BaseGsonInput;

public class DebitCardChangeInfoEntryMobileInput extends BaseGsonInput {

	public String card;

	public boolean needServiceCall;

}
