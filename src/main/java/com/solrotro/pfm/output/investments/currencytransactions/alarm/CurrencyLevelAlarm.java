package com.solrotro.pfm.output.investments.currencytransactions.alarm;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.enums.investments.currencytransactions.alarm.CurrencyAlarmRateType;

import java.math.BigDecimal;

/** A level alarm: the rate it watches and the rate that sets it off. */
public class CurrencyLevelAlarm extends BaseGsonOutput {

	public CurrencyAlarmRateType rateType;

	public BigDecimal targetRate;

	public CurrencyAlarmRateType getRateType() {
		return rateType;
	}

	public BigDecimal getTargetRate() {
		return targetRate;
	}

}
