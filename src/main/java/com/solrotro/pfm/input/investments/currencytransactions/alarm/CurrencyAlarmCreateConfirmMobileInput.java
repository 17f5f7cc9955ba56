package com.solrotro.pfm.input.investments.currencytransactions.alarm;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.pfm.output.investments.currencytransactions.alarm.CurrencyAlarmMobileData;

public class CurrencyAlarmCreateConfirmMobileInput extends BaseGsonInput {

	public CurrencyAlarmMobileData alarmData;

	public CurrencyAlarmCreateConfirmMobileInput(CurrencyAlarmMobileData alarmData) {
		this.alarmData = alarmData;
	}

}
