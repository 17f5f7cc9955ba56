package com.solrotro.pfm.output.investments.currencytransactions.alarm;

import com.solrotro.android.bean.BaseGsonOutput;

public class CurrencyAlarmToggleMobileOutput extends BaseGsonOutput {

	public String status;

	public String getStatus() {
		return status;
	}

}
