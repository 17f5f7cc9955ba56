package com.solrotro.pfm.input.credits;

import com.solrotro.android.bean.BaseGsonInput;

public class CreditAccountsPaymentConfirmInput extends BaseGsonInput {

	public String hesap;

	public String hiddenDebtAmount;

	public String hiddenPartialStatus;

	public String hiddenPartialAmount;

}
