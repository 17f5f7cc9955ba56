package com.solrotro.pfm.output.goaltracker;

import com.solrotro.pfm.output.common.ComboOutputData;
import java.util.List;
import java.math.BigDecimal;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.android.bean.BaseGsonOutput;

public class GoalTrackerSetup2MobileOutputContainer extends BaseGsonOutput {

	public boolean regularPayment;

	public String paymentFrequency;

	public List<ComboOutputData> payDateList;

	public String minPaymentAmountLimitFormatted;

	public BigDecimal minPaymentAmountLimit;

	public AccountCardMobileContainerOutput accountCardMobileContainerOutput;

	public boolean showSpendAccumulateArea;

	public String taahhutname;

	public String goalName;

	public String targetAmount;

	public String categoryFilter;

	public String payStart;

	public String payTarget;

	public boolean isRegularPayment() {
		return regularPayment;
	}

	public String getPaymentFrequency() {
		return paymentFrequency;
	}

	public List<ComboOutputData> getPayDateList() {
		return payDateList;
	}

	public String getMinPaymentAmountLimitFormatted() {
		return minPaymentAmountLimitFormatted;
	}

	public BigDecimal getMinPaymentAmountLimit() {
		return minPaymentAmountLimit;
	}

	public AccountCardMobileContainerOutput getAccountCardMobileContainerOutput() {
		return accountCardMobileContainerOutput;
	}

	public boolean isShowSpendAccumulateArea() {
		return showSpendAccumulateArea;
	}

	public String getTaahhutname() {
		return taahhutname;
	}

	public String getGoalName() {
		return goalName;
	}

	public String getTargetAmount() {
		return targetAmount;
	}

	public String getCategoryFilter() {
		return categoryFilter;
	}

	public String getPayStart() {
		return payStart;
	}

	public String getPayTarget() {
		return payTarget;
	}

}
