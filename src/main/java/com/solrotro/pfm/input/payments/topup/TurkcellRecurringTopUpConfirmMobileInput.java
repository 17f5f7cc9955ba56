package com.solrotro.pfm.input.payments.topup;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.pfm.input.common.PhoneNumInput;

public class TurkcellRecurringTopUpConfirmMobileInput extends BaseGsonInput {

	public String account;

	public String card;

	public PhoneNumInput cepTelefonuNo;

	public String tlYuklemeTutari;

	public String yuklemePeriyodu;

	public String yuklemeGunu;

	public void setAccount(String p0) {
		this.account = p0;
	}

	public void setCard(String p0) {
		this.card = p0;
	}

	public void setCepTelefonuNo(PhoneNumInput p0) {
		this.cepTelefonuNo = p0;
	}

	public void setTlYuklemeTutari(String p0) {
		this.tlYuklemeTutari = p0;
	}

	public void setYuklemePeriyodu(String p0) {
		this.yuklemePeriyodu = p0;
	}

	public void setYuklemeGunu(String p0) {
		this.yuklemeGunu = p0;
	}

}
