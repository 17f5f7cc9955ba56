package com.solrotro.pfm.input.goaltracker;

import com.solrotro.android.bean.BaseGsonInput;

public class GoalTrackerSuggestPaymentInput extends BaseGsonInput {

	public String payDate;

	public void setPayDate(String p0) {
		this.payDate = p0;
	}

}
