package com.solrotro.pfm.input.moneytransfers.eft;

import com.solrotro.android.bean.BaseGsonInput;

public class EftBranchListMobileInput extends BaseGsonInput {

	public String bank;

	public String city;

	public String searchValue;

}
