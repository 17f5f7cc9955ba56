package com.solrotro.pfm.input.investments.currencytransactions.alarm;

import com.solrotro.android.bean.BaseGsonInput;

public class CurrencyAlarmDeleteConfirmMobileInput extends BaseGsonInput {

	public String instanceId;

	public CurrencyAlarmDeleteConfirmMobileInput(String instanceId) {
		this.instanceId = instanceId;
	}

}
