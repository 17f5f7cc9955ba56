package com.solrotro.pfm.input.credits;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonInput;

public class CreditAccountsPaymentConfirmInput extends BaseGsonInput {

	public String hesap;

	public BigDecimal hiddenDebtAmount;

	public String hiddenPartialStatus;

	public BigDecimal hiddenPartialAmount;

}
