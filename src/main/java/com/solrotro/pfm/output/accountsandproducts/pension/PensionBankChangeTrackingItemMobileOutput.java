package com.solrotro.pfm.output.accountsandproducts.pension;

import com.solrotro.android.bean.BaseGsonOutput;

public class PensionBankChangeTrackingItemMobileOutput extends BaseGsonOutput {

	public String firmNameText;

	public String employeeId;

	public String applicationDateFormatted;

	public String processStatusExpl;

	public String activeInd;

}
