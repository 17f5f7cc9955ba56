package com.solrotro.pfm.output.investments.currencytransactions.alarm;

import com.solrotro.android.bean.BaseGsonOutput;

public class CurrencyAlarmUpdateEntryMobileOutput extends BaseGsonOutput {

	public CurrencyAlarmMobileData alarmData;

	public String parityData;

	public CurrencyAlarmMobileData getAlarmData() {
		return alarmData;
	}

	public String getParityData() {
		return parityData;
	}

}
