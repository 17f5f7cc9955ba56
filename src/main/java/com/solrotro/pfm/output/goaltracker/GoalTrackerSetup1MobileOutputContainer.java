package com.solrotro.pfm.output.goaltracker;

import com.solrotro.android.bean.BaseGsonOutput;

public class GoalTrackerSetup1MobileOutputContainer extends BaseGsonOutput {

	public String targetAmountMinMaxLimits;

	public String categoryList;

	public String paymentChoiceList;

	public String minDateLimit;

	public String maxDateLimit;

	public String regularPayStart;

	public char[] minMonthValue;

	public char[] maxMonthValue;

	public String startDateMaxLimit;

	public boolean showOpeningPurpose;

	public String openingPurposeList;

	public String getTargetAmountMinMaxLimits() {
		return targetAmountMinMaxLimits;
	}

	public String getCategoryList() {
		return categoryList;
	}

	public String getPaymentChoiceList() {
		return paymentChoiceList;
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

	public char[] getMinMonthValue() {
		return minMonthValue;
	}

	public char[] getMaxMonthValue() {
		return maxMonthValue;
	}

	public String getStartDateMaxLimit() {
		return startDateMaxLimit;
	}

	public boolean isShowOpeningPurpose() {
		return showOpeningPurpose;
	}

	public String getOpeningPurposeList() {
		return openingPurposeList;
	}

}
