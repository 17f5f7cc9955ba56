package com.solrotro.pfm.output.investments.arbitrage;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class ArbitragePariteMobileOutputData extends BaseGsonOutput {

	public boolean selectedItem;

	public String multDivide;

	public BigDecimal rate;

	public String currency1;

	public String currency2;

	public String displayName;

	public String displayValue;

}
