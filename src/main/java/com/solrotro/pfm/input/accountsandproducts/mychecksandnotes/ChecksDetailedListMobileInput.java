package com.solrotro.pfm.input.accountsandproducts.mychecksandnotes;

import com.solrotro.android.bean.BaseGsonInput;

public class ChecksDetailedListMobileInput extends BaseGsonInput {

	public String date;

}
