package com.solrotro.pfm.output.investments.currencytransactions.parity;

import com.solrotro.android.bean.BaseGsonOutput;

public class ParityItemMobileOutput extends BaseGsonOutput {

	public String currencyPair;

	public String averageRate;

	public String currTime;

	public String changeRatioStr;

	public String changeDirection;

	public String sellRate;

	public String buyRate;

	public String currTimeNoSeconds;

	public boolean contains(String p0) {
		return false;
	}

}
