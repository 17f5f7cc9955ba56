package com.solrotro.pfm.input.investments.currencytransactions.alarm;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.pfm.output.investments.currencytransactions.alarm.CurrencyAlarmMobileData;

public class CurrencyAlarmUpdateConfirmMobileInput extends BaseGsonInput {

	public CurrencyAlarmMobileData alarmData;

	public CurrencyAlarmUpdateConfirmMobileInput(CurrencyAlarmMobileData alarmData) {
		this.alarmData = alarmData;
	}

}
