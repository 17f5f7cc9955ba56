package com.solrotro.pfm.input.accountsandproducts;

import com.solrotro.android.bean.BaseGsonInput;

public class FirmTransactionsTermListMobileInput extends BaseGsonInput {

	public String packageValue;

}
