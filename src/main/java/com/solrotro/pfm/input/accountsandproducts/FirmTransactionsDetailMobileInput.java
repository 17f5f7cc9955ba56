package com.solrotro.pfm.input.accountsandproducts;

import com.solrotro.android.bean.BaseGsonInput;

public class FirmTransactionsDetailMobileInput extends BaseGsonInput {

	public String startDate;

	public String endDate;

	public String selectedTerm;

	public String selectedProcessType;

	public String selectedListingType;

	public String selectedFirm;

}
