package com.solrotro.pfm.input.moneytransfers.card.cashadvance;

import com.solrotro.android.bean.BaseGsonInput;
import java.math.BigDecimal;

public class CashAdvanceInstallmentCalculationMobileInput extends BaseGsonInput {

	public BigDecimal installmentNumber;

	public BigDecimal cashAdvanceAmount;

}
