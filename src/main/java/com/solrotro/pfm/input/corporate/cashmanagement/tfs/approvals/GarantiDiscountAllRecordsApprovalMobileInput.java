package com.solrotro.pfm.input.corporate.cashmanagement.tfs.approvals;

import com.solrotro.android.bean.BaseGsonInput;

public class GarantiDiscountAllRecordsApprovalMobileInput extends BaseGsonInput {

	public String searchKeyStr;

	public boolean fromSearch;

	public String selectedListItemValue;

	public boolean firstRequest;

	public String currentOffset;

	public String selectedCompanyValue;

	public String selectedStartDate;

	public String selectedEndDate;

	public String selectedListType;

}
