package com.solrotro.input.accountsandproducts.prepaidcardinputs;

import com.solrotro.android.bean.BaseGsonInput;

public class PrepaidCardActivityListMobileInput extends BaseGsonInput {

	public String card;

	public boolean firstRequest;

	public String currentOffset;

}
