package com.solrotro.pfm.input.accountsandproducts.pension;

import com.solrotro.android.bean.BaseGsonInput;

public class PensionContractInfoShowContractQueryMobileInput extends BaseGsonInput {

	public String itemValue;

	public String startDate;

	public String endDate;

}
