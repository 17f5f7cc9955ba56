package com.solrotro.pfm.input.applications.card;

import com.solrotro.android.bean.BaseGsonInput;

public class CardApplicationsFullForm2MobileInput extends BaseGsonInput {

	public String appliedCardGroup;

	public String appliedCardNo;

	public String calismaSekli;

	public boolean workerGroup;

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

}
