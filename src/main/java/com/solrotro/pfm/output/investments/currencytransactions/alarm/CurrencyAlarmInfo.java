package com.solrotro.pfm.output.investments.currencytransactions.alarm;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.enums.investments.currencytransactions.alarm.CurrencyAlarmStatus;

/** The bank's record of an alarm: its id and whether it is on. */
public class CurrencyAlarmInfo extends BaseGsonOutput {

	public String instanceId;

	public CurrencyAlarmStatus status;

	public String getInstanceId() {
		return instanceId;
	}

	public CurrencyAlarmStatus getStatus() {
		return status;
	}

}
