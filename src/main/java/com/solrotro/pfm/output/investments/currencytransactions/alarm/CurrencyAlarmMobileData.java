package com.solrotro.pfm.output.investments.currencytransactions.alarm;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.enums.investments.currencytransactions.alarm.CurrencyAlarmType;

public class CurrencyAlarmMobileData extends BaseGsonOutput {

	public String currencyPair;

	public CurrencyAlarmInfo alarmInfo;

	public CurrencyAlarmType alarmType;

	public CurrencyLevelAlarm levelAlarm;

	public CurrencyDateAlarm dateAlarm;

	public String getCurrencyPair() {
		return currencyPair;
	}

	public CurrencyAlarmInfo getAlarmInfo() {
		return alarmInfo;
	}

	public CurrencyAlarmType getAlarmType() {
		return alarmType;
	}

	public CurrencyLevelAlarm getLevelAlarm() {
		return levelAlarm;
	}

	public CurrencyDateAlarm getDateAlarm() {
		return dateAlarm;
	}

}
