package com.solrotro.pfm.input.goaltracker;

import com.solrotro.android.bean.BaseGsonInput;

public class GoalTrackerEdit2MobileInput extends BaseGsonInput {

	public String selectedGoalNumber;

	public String categoryFilter1;

	public String paymentType;

	public String regularPayStart;

	public void setSelectedGoalNumber(String p0) {
		this.selectedGoalNumber = p0;
	}

	public void setCategoryFilter1(String p0) {
		this.categoryFilter1 = p0;
	}

	public void setPaymentType(String p0) {
		this.paymentType = p0;
	}

	public void setRegularPayStart(String p0) {
		this.regularPayStart = p0;
	}

}
