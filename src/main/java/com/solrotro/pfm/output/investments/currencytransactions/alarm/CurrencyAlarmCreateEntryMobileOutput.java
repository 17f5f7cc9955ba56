package com.solrotro.pfm.output.investments.currencytransactions.alarm;

import com.solrotro.android.bean.BaseGsonOutput;

public class CurrencyAlarmCreateEntryMobileOutput extends BaseGsonOutput {

	public String parities;

	public String getParities() {
		return parities;
	}

}
