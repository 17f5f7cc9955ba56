package com.solrotro.pfm.output.investments.currencytransactions.alarm;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.util.List;

public class CurrencyAlarmCreateEntryMobileOutput extends BaseGsonOutput {

	public List<ComboOutputData> parities;

	public List<ComboOutputData> getParities() {
		return parities;
	}

}
