package com.solrotro.pfm.output.payments.topup;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class TopUpRecordUpdateEntryMobileOutput extends BaseGsonOutput {

	public List<String> firmList;

	public boolean entry;

	public String kayitIsmi;

	public List<String> getFirmList() {
		return firmList;
	}

	public boolean isEntry() {
		return entry;
	}

	public String getKayitIsmi() {
		return kayitIsmi;
	}

}
