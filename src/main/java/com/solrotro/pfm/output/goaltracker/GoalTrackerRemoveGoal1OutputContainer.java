package com.solrotro.pfm.output.goaltracker;

import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.android.bean.BaseGsonOutput;

public class GoalTrackerRemoveGoal1OutputContainer extends BaseGsonOutput {

	public String accountToPay;

	public String totalAmount;

	public String targetAmount;

	public AccountCardMobileContainerOutput accountCardMobileContainerOutput;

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

	public AccountCardMobileContainerOutput getAccountCardMobileContainerOutput() {
		return accountCardMobileContainerOutput;
	}

	public String getSelectedGoalNumber() {
		return selectedGoalNumber;
	}

}
