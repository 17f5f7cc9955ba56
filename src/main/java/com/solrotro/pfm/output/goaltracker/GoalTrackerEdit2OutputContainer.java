package com.solrotro.pfm.output.goaltracker;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.payments.governmentalpayments.SgkPaymentToolMobileOutput;

public class GoalTrackerEdit2OutputContainer extends BaseGsonOutput {

	public boolean regularPayment;

	public String paymentFrequency;

	public boolean regularPaymentBefore;

	public String payDateList;

	public String minPaymentAmountLimitFormatted;

	public String minPaymentAmountLimit;

	public SgkPaymentToolMobileOutput accountCardMobileContainerOutput;

	public boolean showSpendAccumulateArea;

	public boolean spendAccumulateExist;

	public String spendAccumulateData;

	public String taahhutname;

	public String paymentAmount;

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

	public boolean isRegularPaymentBefore() {
		return regularPaymentBefore;
	}

	public String getPayDateList() {
		return payDateList;
	}

	public String getMinPaymentAmountLimitFormatted() {
		return minPaymentAmountLimitFormatted;
	}

	public String getMinPaymentAmountLimit() {
		return minPaymentAmountLimit;
	}

	public SgkPaymentToolMobileOutput getAccountCardMobileContainerOutput() {
		return accountCardMobileContainerOutput;
	}

	public boolean isShowSpendAccumulateArea() {
		return showSpendAccumulateArea;
	}

	public boolean isSpendAccumulateExist() {
		return spendAccumulateExist;
	}

	public String getSpendAccumulateData() {
		return spendAccumulateData;
	}

	public String getTaahhutname() {
		return taahhutname;
	}

	public String getPaymentAmount() {
		return paymentAmount;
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
