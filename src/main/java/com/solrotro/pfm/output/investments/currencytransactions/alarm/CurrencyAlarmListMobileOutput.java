package com.solrotro.pfm.output.investments.currencytransactions.alarm;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

public class CurrencyAlarmListMobileOutput extends BaseGsonOutput {

	public List<CurrencyAlarmMobileData> alarms;

	public List<CurrencyAlarmMobileData> getAlarms() {
		return alarms;
	}

}
