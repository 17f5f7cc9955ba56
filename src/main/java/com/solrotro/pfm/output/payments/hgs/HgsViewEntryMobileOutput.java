package com.solrotro.pfm.output.payments.hgs;

import com.solrotro.android.bean.BaseGsonOutput;

public class HgsViewEntryMobileOutput extends BaseGsonOutput {

	public String initialStartDate;

	public String minDate;

	public String dateValidationYearRange;

	public String transactionTypeList;

}
