package com.solrotro.pfm.input.accountsandproducts.postponeinstallmentcash;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonInput;

public class PostponeInstallmentCashCalculateMobileInput extends BaseGsonInput {

	public BigDecimal amount;

	public BigDecimal instCount;

	public BigDecimal minAmount;

	public BigDecimal maxAmount;

	public BigDecimal parameterNumber;

}
