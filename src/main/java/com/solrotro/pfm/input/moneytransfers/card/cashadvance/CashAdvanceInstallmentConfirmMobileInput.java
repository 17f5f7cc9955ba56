package com.solrotro.pfm.input.moneytransfers.card.cashadvance;

import com.solrotro.android.bean.BaseGsonInput;
import java.math.BigDecimal;

public class CashAdvanceInstallmentConfirmMobileInput extends BaseGsonInput {

	public String account;

	public BigDecimal amount;

	public String nakitAvansTipi;

	public BigDecimal installmentNumber;

}
