package com.solrotro.pfm.input.credits;

import com.solrotro.android.bean.BaseGsonInput;

public class CreditAccountMobileEntryBean extends BaseGsonInput {

	public String selectedItemCredit;

	public String selectedItemFlexi;

}
