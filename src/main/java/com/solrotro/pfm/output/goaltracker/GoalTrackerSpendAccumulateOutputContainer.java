package com.solrotro.pfm.output.goaltracker;

import com.solrotro.android.bean.BaseGsonOutput;

public class GoalTrackerSpendAccumulateOutputContainer extends BaseGsonOutput {

	public String maxAccumulateAmount;

	public String maxAmountValMessageText;

	public String ratioList;

	public String getMaxAccumulateAmount() {
		return maxAccumulateAmount;
	}

	public String getMaxAmountValMessageText() {
		return maxAmountValMessageText;
	}

	public String getRatioList() {
		return ratioList;
	}

}
