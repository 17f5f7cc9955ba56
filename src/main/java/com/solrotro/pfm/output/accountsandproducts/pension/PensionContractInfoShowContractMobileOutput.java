package com.solrotro.pfm.output.accountsandproducts.pension;

import com.solrotro.android.bean.BaseGsonOutput;

public class PensionContractInfoShowContractMobileOutput extends BaseGsonOutput {

	public PensionContractSectionItemMobileOutput contractInfoSection;

	public String selectedContractItemValue;

	public String maxDate;

	public String yearInterval;

}
