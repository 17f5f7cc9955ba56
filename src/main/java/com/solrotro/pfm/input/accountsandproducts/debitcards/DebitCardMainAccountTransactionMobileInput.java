package com.solrotro.pfm.input.accountsandproducts.debitcards;

import com.solrotro.android.bean.BaseGsonInput;

/**
 * Opens the debit card's main-account change (cs//crds/operations/mainaccount/accntentry): the
 * card's item value.
 */
public class DebitCardMainAccountTransactionMobileInput extends BaseGsonInput {

	public String card;

}
