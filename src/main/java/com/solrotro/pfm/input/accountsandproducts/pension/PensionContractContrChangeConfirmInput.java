package com.solrotro.pfm.input.accountsandproducts.pension;

import com.solrotro.android.bean.BaseGsonInput;

public class PensionContractContrChangeConfirmInput extends BaseGsonInput {

	public java.math.BigDecimal contrAmount;

	public String selectedCurrency;

	public String selectedPaymentPeriod;

}
