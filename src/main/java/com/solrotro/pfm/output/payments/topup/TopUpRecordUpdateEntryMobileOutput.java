package com.solrotro.pfm.output.payments.topup;

import com.solrotro.pfm.output.common.ComboOutputData;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class TopUpRecordUpdateEntryMobileOutput extends BaseGsonOutput {

	public List<ComboOutputData> firmList;

	public boolean entry;

	public String kayitIsmi;

	public List<ComboOutputData> getFirmList() {
		return firmList;
	}

	public boolean isEntry() {
		return entry;
	}

	public String getKayitIsmi() {
		return kayitIsmi;
	}

}
