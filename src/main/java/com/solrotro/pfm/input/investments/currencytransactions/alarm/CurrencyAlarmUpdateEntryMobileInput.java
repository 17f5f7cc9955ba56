package com.solrotro.pfm.input.investments.currencytransactions.alarm;

import com.solrotro.android.bean.BaseGsonInput;

public class CurrencyAlarmUpdateEntryMobileInput extends BaseGsonInput {

	public String instanceId;

	public CurrencyAlarmUpdateEntryMobileInput(String instanceId) {
		this.instanceId = instanceId;
	}

}
