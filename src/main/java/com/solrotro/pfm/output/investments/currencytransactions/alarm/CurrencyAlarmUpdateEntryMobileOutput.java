package com.solrotro.pfm.output.investments.currencytransactions.alarm;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.util.List;

public class CurrencyAlarmUpdateEntryMobileOutput extends BaseGsonOutput {

	public CurrencyAlarmMobileData alarmData;

	public List<ComboOutputData> parityData;

	public CurrencyAlarmMobileData getAlarmData() {
		return alarmData;
	}

	public List<ComboOutputData> getParityData() {
		return parityData;
	}

}
