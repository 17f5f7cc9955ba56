package com.solrotro.pfm.input.accountsandproducts.mychecksandnotes;

import com.solrotro.android.bean.BaseGsonInput;

public class SelfNotePaymentListMobileInput extends BaseGsonInput {

	public boolean fromAccountsAndProducts;

}
