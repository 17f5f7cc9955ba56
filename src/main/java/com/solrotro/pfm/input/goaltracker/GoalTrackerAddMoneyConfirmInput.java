package com.solrotro.pfm.input.goaltracker;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonInput;

public class GoalTrackerAddMoneyConfirmInput extends BaseGsonInput {

	public String selectedGoalNumber;

	public String selectedAccount;

	public void setSelectedGoalNumber(String p0) {
		this.selectedGoalNumber = p0;
	}

	public void setSelectedAccount(String p0) {
		this.selectedAccount = p0;
	}


	public BigDecimal goalAddMoneyAmount;


	public void setGoalAddMoneyAmount(BigDecimal p0) {
		this.goalAddMoneyAmount = p0;
	}
}
