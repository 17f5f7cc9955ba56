package com.solrotro.pfm.output.investments.currencytransactions.alarm;

import com.solrotro.android.bean.BaseGsonOutput;

public class CurrencyAlarmListMobileOutput extends BaseGsonOutput {

	public int alarms;

	public int getAlarms() {
		return alarms;
	}

}
