package com.solrotro.pfm.input.goaltracker;

import com.solrotro.android.bean.BaseGsonInput;

public class GoalTrackerSpendAccumulateMobileInput extends BaseGsonInput {

	public String accumulateRatio;

	public String selectedCard;

	public void setAccumulateRatio(String p0) {
		this.accumulateRatio = p0;
	}

	public void setSelectedCard(String p0) {
		this.selectedCard = p0;
	}

}
