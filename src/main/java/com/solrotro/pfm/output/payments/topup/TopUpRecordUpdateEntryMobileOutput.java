package com.solrotro.pfm.output.payments.topup;

import com.solrotro.android.bean.BaseGsonOutput;

public class TopUpRecordUpdateEntryMobileOutput extends BaseGsonOutput {

	public String firmList;

	public boolean entry;

	public String kayitIsmi;

	public String getFirmList() {
		return firmList;
	}

	public boolean isEntry() {
		return entry;
	}

	public String getKayitIsmi() {
		return kayitIsmi;
	}

}
