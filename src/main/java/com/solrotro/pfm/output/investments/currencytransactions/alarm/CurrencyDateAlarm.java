package com.solrotro.pfm.output.investments.currencytransactions.alarm;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.enums.investments.currencytransactions.alarm.CurrencyAlarmPeriodType;
import com.solrotro.pfm.enums.investments.currencytransactions.alarm.CurrencyAlarmTime;

import java.util.List;

/** A date alarm: once on a date (dd/MM/yyyy) or every working day, at the chosen times. */
public class CurrencyDateAlarm extends BaseGsonOutput {

	public CurrencyAlarmPeriodType periodType;

	public String alarmDate;

	public List<CurrencyAlarmTime> alarmTimes;

	public CurrencyAlarmPeriodType getPeriodType() {
		return periodType;
	}

	public String getAlarmDate() {
		return alarmDate;
	}

	public List<CurrencyAlarmTime> getAlarmTimes() {
		return alarmTimes;
	}

}
