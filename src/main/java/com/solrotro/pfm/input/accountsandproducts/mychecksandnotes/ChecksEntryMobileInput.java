package com.solrotro.pfm.input.accountsandproducts.mychecksandnotes;

import com.solrotro.android.bean.BaseGsonInput;

public class ChecksEntryMobileInput extends BaseGsonInput {

	public String checkType;

}
