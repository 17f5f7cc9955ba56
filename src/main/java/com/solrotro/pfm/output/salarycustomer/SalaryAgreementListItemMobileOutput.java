package com.solrotro.pfm.output.salarycustomer;

import com.solrotro.android.bean.BaseGsonOutput;

public class SalaryAgreementListItemMobileOutput extends BaseGsonOutput {

	public boolean showDocumentButton;

	public boolean showEditButton;

	public String protocolType;

	public String itemValue;

	public boolean showRefreshButton;

	public String masterCustFlag;

}
