package com.solrotro.pfm.input.investments.currencytransactions.alarm;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.pfm.enums.investments.currencytransactions.alarm.CurrencyAlarmStatus;

public class CurrencyAlarmToggleMobileInput extends BaseGsonInput {

	public String instanceId;

	public CurrencyAlarmStatus status;

	public CurrencyAlarmToggleMobileInput(String instanceId, CurrencyAlarmStatus status) {
		this.instanceId = instanceId;
		this.status = status;
	}

}
