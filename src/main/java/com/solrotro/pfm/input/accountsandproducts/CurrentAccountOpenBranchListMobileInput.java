package com.solrotro.pfm.input.accountsandproducts;

import com.solrotro.android.bean.BaseGsonInput;

public class CurrentAccountOpenBranchListMobileInput extends BaseGsonInput {

	public String selectedCity;

	public String selectedDistrict;

}
