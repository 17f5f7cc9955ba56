package com.solrotro.pfm.input.corporate.cashmanagement.tfs.approvals;

import com.solrotro.android.bean.BaseGsonInput;

public class GarantiDiscountAdvanceSearchAllRecordsMobileInput extends BaseGsonInput {

	public String selectedCompanyValue;

	public String selectedEndDate;

	public String selectedListType;

	public String selectedStartDate;

	public String selectedVendorCode;

}
