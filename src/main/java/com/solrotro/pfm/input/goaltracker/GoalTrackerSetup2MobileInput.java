package com.solrotro.pfm.input.goaltracker;

import com.solrotro.android.bean.BaseGsonInput;

public class GoalTrackerSetup2MobileInput extends BaseGsonInput {

	public String categoryFilter1;

	public String paymentType;

	public String regularPayStart;

	public String hesapAcilisAmaci;

	public void setCategoryFilter1(String p0) {
		this.categoryFilter1 = p0;
	}

	public void setPaymentType(String p0) {
		this.paymentType = p0;
	}

	public void setRegularPayStart(String p0) {
		this.regularPayStart = p0;
	}

	public void setHesapAcilisAmaci(String p0) {
		this.hesapAcilisAmaci = p0;
	}

}
