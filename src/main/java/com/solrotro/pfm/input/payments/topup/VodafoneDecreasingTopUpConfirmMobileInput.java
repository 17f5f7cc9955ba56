package com.solrotro.pfm.input.payments.topup;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.pfm.input.common.PhoneNumInput;
import java.math.BigDecimal;

public class VodafoneDecreasingTopUpConfirmMobileInput extends BaseGsonInput {

	public String account;

	public String card;

	public PhoneNumInput cepTelefonuNo;

	public String altLimit;

	public BigDecimal tutar;

	public void setAccount(String p0) {
		this.account = p0;
	}

	public void setCard(String p0) {
		this.card = p0;
	}

	public void setCepTelefonuNo(PhoneNumInput p0) {
		this.cepTelefonuNo = p0;
	}

	public void setTutar(BigDecimal p0) {
		this.tutar = p0;
	}

	public void setAltLimit(String p0) {
		this.altLimit = p0;
	}

}
