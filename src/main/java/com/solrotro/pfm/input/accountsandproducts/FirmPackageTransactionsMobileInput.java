package com.solrotro.pfm.input.accountsandproducts;

import com.solrotro.android.bean.BaseGsonInput;

public class FirmPackageTransactionsMobileInput extends BaseGsonInput {

	public String card;

}
