package com.solrotro.pfm.output.salarycustomer;

import com.solrotro.android.bean.BaseGsonOutput;

public class SalaryCustomerDocumentConfirmOutput extends BaseGsonOutput {

	public String message;

	public boolean rateThisAppPopupCanBeShown;

	public String pageName;

	public String sdmOkMobileOutput;

}
