package com.solrotro.pfm.output.accountsandproducts.pension;

import com.solrotro.android.bean.BaseGsonOutput;

public class PensionContractListModelMobileOutput extends BaseGsonOutput {

	public String contracts;

	public boolean hasNoAvailableContract;

	public boolean nodataApplyButtonVisible;

}
