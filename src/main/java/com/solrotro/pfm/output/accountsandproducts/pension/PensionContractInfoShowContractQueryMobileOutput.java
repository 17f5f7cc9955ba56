package com.solrotro.pfm.output.accountsandproducts.pension;

import com.solrotro.android.bean.BaseGsonOutput;

public class PensionContractInfoShowContractQueryMobileOutput extends BaseGsonOutput {

	public String queries;

	public String infoMessage;

	public String hasNoAvailableQuery;

}
