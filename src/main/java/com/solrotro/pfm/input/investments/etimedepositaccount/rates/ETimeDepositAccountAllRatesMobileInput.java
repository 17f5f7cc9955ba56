package com.solrotro.pfm.input.investments.etimedepositaccount.rates;

import com.solrotro.android.bean.BaseGsonInput;

import java.math.BigDecimal;

/**
 * Asks for the time deposit rate table of a currency: for an amount and a purpose when given,
 * and for one term group (defId) when the table's term dropdown changes.
 */
public class ETimeDepositAccountAllRatesMobileInput extends BaseGsonInput {

	public String currencyType;

	public BigDecimal amount;

	public String purposeCode;

	public String defId;

}
