package com.solrotro.pfm.output.goaltracker;

import com.solrotro.pfm.output.common.ComboOutputData;
import java.util.List;
import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonOutput;

public class GoalTrackerSetup1MobileOutputContainer extends BaseGsonOutput {

	public BigDecimal targetAmountMinMaxLimits;

	public List<ComboOutputData> categoryList;

	public List<ComboOutputData> paymentChoiceList;

	public String minDateLimit;

	public String maxDateLimit;

	public String regularPayStart;

	public char[] minMonthValue;

	public char[] maxMonthValue;

	public String startDateMaxLimit;

	public boolean showOpeningPurpose;

	public List<ComboOutputData> openingPurposeList;

	public BigDecimal getTargetAmountMinMaxLimits() {
		return targetAmountMinMaxLimits;
	}

	public List<ComboOutputData> getCategoryList() {
		return categoryList;
	}

	public List<ComboOutputData> getPaymentChoiceList() {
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

	public List<ComboOutputData> getOpeningPurposeList() {
		return openingPurposeList;
	}

}
