package com.solrotro.pfm.input.corporate.cashmanagement.tfs.approvals;

import com.solrotro.android.bean.BaseGsonInput;

public class GarantiDiscountDailyBulkApprovalMobileInput extends BaseGsonInput {

	public String selectedListItemValue;

	public String selectedCompanyValue;

	public boolean fromDetailSearch;

	public String selectedStartDate;

	public String selectedEndDate;

	public String selectedListTypeItem;

}
