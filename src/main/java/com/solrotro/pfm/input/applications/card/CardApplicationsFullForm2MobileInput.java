package com.solrotro.pfm.input.applications.card;

import com.solrotro.android.bean.BaseGsonInput;

public class CardApplicationsFullForm2MobileInput extends BaseGsonInput {

	public String appliedCardGroup;

	public String appliedCardNo;

	public String calismaSekli;

	public boolean workerGroup;

	public String cepTelefonu;

	public String evTelefonu;

	public String isTelefonu;

	public String evAdresi;

	public String isAdresi;

	public String epostaAdresi;

	public void setAppliedCardGroup(String p0) {
		this.appliedCardGroup = p0;
	}

	public void setAppliedCardNo(String p0) {
		this.appliedCardNo = p0;
	}

	public void setCalismaSekli(String p0) {
		this.calismaSekli = p0;
	}

	public void setWorkerGroup(boolean p0) {
		this.workerGroup = p0;
	}

	public void setCepTelefonu(String p0) {
		this.cepTelefonu = p0;
	}

	public void setEvTelefonu(String p0) {
		this.evTelefonu = p0;
	}

	public void setIsTelefonu(String p0) {
		this.isTelefonu = p0;
	}

	public void setEvAdresi(String p0) {
		this.evAdresi = p0;
	}

	public void setIsAdresi(String p0) {
		this.isAdresi = p0;
	}

	public void setEpostaAdresi(String p0) {
		this.epostaAdresi = p0;
	}

}
