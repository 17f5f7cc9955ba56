package com.solrotro.pfm.output.accountsandproducts.pension;

import com.solrotro.android.bean.BaseGsonOutput;

public class PensionSalaryTrackingMobileOutput extends BaseGsonOutput {

	public String bnkChgTrackingList;

	public String promTrackingList;

}
