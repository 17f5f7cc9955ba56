package com.solrotro.pfm.output.accountsandproducts.pension;

import com.solrotro.android.bean.BaseGsonOutput;

public class PensionContractSectionItemMobileOutput extends BaseGsonOutput {

	public String sectionName;

	public String infoList;

}
