package com.solrotro.pfm.output.accountsandproducts.pension;

import com.solrotro.android.bean.BaseGsonOutput;

public class PensionContractTermInfoMobileOutput extends BaseGsonOutput {

	public String queries;

	public String hasNoAvailableQuery;

}
