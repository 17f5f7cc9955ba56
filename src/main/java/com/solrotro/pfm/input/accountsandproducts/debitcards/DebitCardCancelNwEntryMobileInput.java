package com.solrotro.pfm.input.accountsandproducts.debitcards;

import com.solrotro.android.bean.BaseGsonInput;

public class DebitCardCancelNwEntryMobileInput extends BaseGsonInput {

	public String cardItem;

}
