package com.solrotro.pfm.output.goaltracker;

import java.math.BigDecimal;
import com.solrotro.pfm.output.common.ComboOutputData;
import java.util.List;
import com.solrotro.android.bean.BaseGsonOutput;

public class GoalTrackerSpendAccumulateOutputContainer extends BaseGsonOutput {

	public String maxAccumulateAmount;

	public BigDecimal maxAmountValMessageText;

	public List<ComboOutputData> ratioList;

	public String getMaxAccumulateAmount() {
		return maxAccumulateAmount;
	}

	public BigDecimal getMaxAmountValMessageText() {
		return maxAmountValMessageText;
	}

	public List<ComboOutputData> getRatioList() {
		return ratioList;
	}

}
