package com.solrotro.pfm.input.goaltracker;

import java.math.BigDecimal;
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


	public String goalName;


	public void setGoalName(String p0) {
		this.goalName = p0;
	}

	public BigDecimal targetAmount;


	public void setTargetAmount(BigDecimal p0) {
		this.targetAmount = p0;
	}

	public String regularPayTarget;


	public void setRegularPayTarget(String p0) {
		this.regularPayTarget = p0;
	}

	public String manualPayTarget;


	public void setManualPayTarget(String p0) {
		this.manualPayTarget = p0;
	}
}
