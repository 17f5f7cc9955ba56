package com.solrotro.pfm.input.accountsandproducts.debitcards;

import com.solrotro.android.bean.BaseGsonInput;

public class DebitCardTransactionsMobileInput extends BaseGsonInput {

	public String card;

	public String term;

}
