package com.solrotro.pfm.output.investments.etimedepositaccount.rates;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class ETimeDepositAccountRateGroupNwOutput extends BaseGsonOutput {

	public String groupLabel;

	public BigDecimal amount;

	public String currency;

}
