package com.solrotro.pfm.output.salarycustomer;

import com.solrotro.android.bean.BaseGsonOutput;

public class SalaryFirmListItemMobileOutput extends BaseGsonOutput {

	public boolean showDocumentButton;

	public Boolean showEditButton;

	public String itemValue;

	public String firmStatusCode;

}
