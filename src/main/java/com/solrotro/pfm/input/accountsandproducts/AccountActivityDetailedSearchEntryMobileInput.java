package com.solrotro.pfm.input.accountsandproducts;

import com.solrotro.android.bean.BaseGsonInput;

public class AccountActivityDetailedSearchEntryMobileInput extends BaseGsonInput {

	public String tag;

	public String period;

}
