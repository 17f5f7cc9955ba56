package com.solrotro.pfm.output.goaltracker;

import com.solrotro.android.bean.BaseGsonOutput;

public class GoalTrackerEdit1OutputContainer extends BaseGsonOutput {

	public String goalName;

	public String targetAmountMinMaxLimits;

	public String targetAmountPrefilled;

	public String categoryList;

	public String minDateLimit;

	public String maxDateLimit;

	public String regularPayStart;

	public String manualPayTarget;

	public String minMonthValue;

	public String maxMonthValue;

	public String paymentChoiceList;

	public String selectedGoalNumber;

	public String getGoalName() {
		return goalName;
	}

	public String getTargetAmountMinMaxLimits() {
		return targetAmountMinMaxLimits;
	}

	public String getTargetAmountPrefilled() {
		return targetAmountPrefilled;
	}

	public String getCategoryList() {
		return categoryList;
	}

	public String getMinDateLimit() {
		return minDateLimit;
	}

	public String getMaxDateLimit() {
		return maxDateLimit;
	}

	public String getRegularPayStart() {
		return regularPayStart;
	}

	public String getManualPayTarget() {
		return manualPayTarget;
	}

	public String getMinMonthValue() {
		return minMonthValue;
	}

	public String getMaxMonthValue() {
		return maxMonthValue;
	}

	public String getPaymentChoiceList() {
		return paymentChoiceList;
	}

	public String getSelectedGoalNumber() {
		return selectedGoalNumber;
	}

}
