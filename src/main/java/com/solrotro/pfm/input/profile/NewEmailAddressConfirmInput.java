package com.solrotro.pfm.input.profile;

import com.solrotro.android.bean.BaseGsonInput;

public class NewEmailAddressConfirmInput extends BaseGsonInput {

	public String epostaAdresi;

	public String iletisimAdresi;

	public String statementCardType;

	public void setEpostaAdresi(String p0) {
		this.epostaAdresi = p0;
	}

	public void setIletisimAdresi(String p0) {
		this.iletisimAdresi = p0;
	}

	public void setStatementCardType(String p0) {
		this.statementCardType = p0;
	}

	public String getEpostaAdresi() {
		return epostaAdresi;
	}

}
