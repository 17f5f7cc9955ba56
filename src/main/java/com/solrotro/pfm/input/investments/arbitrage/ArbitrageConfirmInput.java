package com.solrotro.pfm.input.investments.arbitrage;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonInput;

public class ArbitrageConfirmInput extends BaseGsonInput {

	public String givenAccount;

	public String takenAccount;

	public String amountType;

	public BigDecimal currencyToBuyAmount;

	public BigDecimal currencyToSellAmount;

}
