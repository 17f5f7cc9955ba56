package com.solrotro.pfm.output.goaltracker;

import com.solrotro.android.bean.BaseGsonOutput;

public class GoalTrackerSuggestPaymentMobileOutputContainer extends BaseGsonOutput {

	public String paymentAmount;

	public String amount;

	public boolean paymentDetail;

	public String langKey;

	public String getPaymentAmount() {
		return paymentAmount;
	}

	public String getAmount() {
		return amount;
	}

	public boolean isPaymentDetail() {
		return paymentDetail;
	}

	public String getLangKey() {
		return langKey;
	}

}
