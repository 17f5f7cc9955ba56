package com.solrotro.pfm.output.goaltracker;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.payments.governmentalpayments.SgkPaymentToolMobileOutput;

public class GoalTrackerRemoveGoal1OutputContainer extends BaseGsonOutput {

	public String accountToPay;

	public String totalAmount;

	public String targetAmount;

	public SgkPaymentToolMobileOutput accountCardMobileContainerOutput;

	public String selectedGoalNumber;

	public String getAccountToPay() {
		return accountToPay;
	}

	public String getTotalAmount() {
		return totalAmount;
	}

	public String getTargetAmount() {
		return targetAmount;
	}

	public SgkPaymentToolMobileOutput getAccountCardMobileContainerOutput() {
		return accountCardMobileContainerOutput;
	}

	public String getSelectedGoalNumber() {
		return selectedGoalNumber;
	}

}
