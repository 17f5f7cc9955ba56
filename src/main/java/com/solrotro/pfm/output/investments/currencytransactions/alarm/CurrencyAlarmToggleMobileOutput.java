package com.solrotro.pfm.output.investments.currencytransactions.alarm;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.enums.investments.currencytransactions.alarm.CurrencyAlarmStatus;

public class CurrencyAlarmToggleMobileOutput extends BaseGsonOutput {

	public CurrencyAlarmStatus status;

	public CurrencyAlarmStatus getStatus() {
		return status;
	}

}
