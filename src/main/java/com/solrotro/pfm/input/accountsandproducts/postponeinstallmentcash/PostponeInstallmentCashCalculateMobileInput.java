package com.solrotro.pfm.input.accountsandproducts.postponeinstallmentcash;

import com.solrotro.android.bean.BaseGsonInput;

public class PostponeInstallmentCashCalculateMobileInput extends BaseGsonInput {

	public String amount;

	public String instCount;

	public String minAmount;

	public String maxAmount;

	public String parameterNumber;

}
