package com.solrotro.pfm.input.credits;

import com.solrotro.android.bean.BaseGsonOutput;

public class CreditAccountMobileEntryBean extends BaseGsonOutput {

	public String selectedItemCredit;

	public String selectedItemFlexi;

}
