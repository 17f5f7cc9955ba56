package com.solrotro.pfm.input.accountbalances;

import com.solrotro.android.bean.BaseGsonInput;

public class AccountBalancesMobileInput extends BaseGsonInput {

	public boolean creditAccountsShown;

}
