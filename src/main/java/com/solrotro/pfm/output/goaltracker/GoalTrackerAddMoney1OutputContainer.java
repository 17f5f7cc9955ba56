package com.solrotro.pfm.output.goaltracker;

import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.android.bean.BaseGsonOutput;

public class GoalTrackerAddMoney1OutputContainer extends BaseGsonOutput {

	public String accountToPay;

	public String totalAmount;

	public String targetAmount;

	public String minAmountText;

	public String currencyText;

	public char[] minAmount;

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

	public String getMinAmountText() {
		return minAmountText;
	}

	public String getCurrencyText() {
		return currencyText;
	}

	public char[] getMinAmount() {
		return minAmount;
	}

	public AccountCardMobileContainerOutput getAccountCardMobileContainerOutput() {
		return accountCardMobileContainerOutput;
	}

	public String getSelectedGoalNumber() {
		return selectedGoalNumber;
	}

}
