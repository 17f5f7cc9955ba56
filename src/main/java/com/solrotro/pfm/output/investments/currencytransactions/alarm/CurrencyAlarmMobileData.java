package com.solrotro.pfm.output.investments.currencytransactions.alarm;

import com.solrotro.android.bean.BaseGsonOutput;

public class CurrencyAlarmMobileData extends BaseGsonOutput {

	public String currencyPair;

	public String alarmInfo;

	public String alarmType;

	public String levelAlarm;

	public String dateAlarm;

	public String getCurrencyPair() {
		return currencyPair;
	}

	public String getAlarmInfo() {
		return alarmInfo;
	}

	public String getAlarmType() {
		return alarmType;
	}

	public String getLevelAlarm() {
		return levelAlarm;
	}

	public String getDateAlarm() {
		return dateAlarm;
	}

}
