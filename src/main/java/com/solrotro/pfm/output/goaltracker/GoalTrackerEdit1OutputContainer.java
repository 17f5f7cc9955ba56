package com.solrotro.pfm.output.goaltracker;

import com.solrotro.pfm.output.common.ComboOutputData;
import java.util.List;
import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonOutput;

public class GoalTrackerEdit1OutputContainer extends BaseGsonOutput {

	public String goalName;

	public BigDecimal targetAmountMinMaxLimits;

	public BigDecimal targetAmountPrefilled;

	public List<ComboOutputData> categoryList;

	public String minDateLimit;

	public String maxDateLimit;

	public String regularPayStart;

	public String manualPayTarget;

	public String minMonthValue;

	public String maxMonthValue;

	public List<ComboOutputData> paymentChoiceList;

	public String selectedGoalNumber;

	public String getGoalName() {
		return goalName;
	}

	public BigDecimal getTargetAmountMinMaxLimits() {
		return targetAmountMinMaxLimits;
	}

	public BigDecimal getTargetAmountPrefilled() {
		return targetAmountPrefilled;
	}

	public List<ComboOutputData> getCategoryList() {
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

	public List<ComboOutputData> getPaymentChoiceList() {
		return paymentChoiceList;
	}

	public String getSelectedGoalNumber() {
		return selectedGoalNumber;
	}

}
