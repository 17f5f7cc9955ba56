package com.solrotro.pfm.input.accountsandproducts;

import com.solrotro.android.bean.BaseGsonInput;

public class LimitIncreasePageInput extends BaseGsonInput {

	public boolean offerVisibility;

	public boolean requestedVisibility;

	public boolean monthlyEnabled;

	public boolean regularVisibility;

	public String card;

	public boolean isOfferVisibility() {
		return offerVisibility;
	}

	public boolean isRequestedVisibility() {
		return requestedVisibility;
	}

	public boolean isMonthlyEnabled() {
		return monthlyEnabled;
	}

	public boolean isRegularVisibility() {
		return regularVisibility;
	}

	public String getCard() {
		return card;
	}

	public void setOfferVisibility(boolean p0) {
		this.offerVisibility = p0;
	}

	public void setRequestedVisibility(boolean p0) {
		this.requestedVisibility = p0;
	}

	public void setRegularVisibility(boolean p0) {
		this.regularVisibility = p0;
	}

	public void setMonthlyEnabled(boolean p0) {
		this.monthlyEnabled = p0;
	}

	public void setCard(String p0) {
		this.card = p0;
	}

}
