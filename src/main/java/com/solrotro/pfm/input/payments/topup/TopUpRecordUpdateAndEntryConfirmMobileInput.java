package com.solrotro.pfm.input.payments.topup;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.pfm.input.common.PhoneNumInput;

public class TopUpRecordUpdateAndEntryConfirmMobileInput extends BaseGsonInput {

	public String kurum;

	public PhoneNumInput cepTelefonuNo;

	public String kayitIsmi;

	public void setKurum(String p0) {
		this.kurum = p0;
	}

	public void setKayitIsmi(String p0) {
		this.kayitIsmi = p0;
	}

	public void setCepTelefonuNo(PhoneNumInput p0) {
		this.cepTelefonuNo = p0;
	}

}
