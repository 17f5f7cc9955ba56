package com.solrotro.pfm.input.accountbalances;

import com.solrotro.android.bean.BaseGsonInput;

public class AccountBalancesDetailMobileInput extends BaseGsonInput {

	public String productName;

	public String productValue;

	public boolean accountBalancesInd;

}
