package com.solrotro.pfm.output.accountsandproducts.pension;

import com.solrotro.android.bean.BaseGsonOutput;

public class PensionContractDebtItemMobileOutput extends BaseGsonOutput {

	public boolean selected;

	public java.math.BigDecimal contributionShrEndxTl;

	public String itemValue;

}
