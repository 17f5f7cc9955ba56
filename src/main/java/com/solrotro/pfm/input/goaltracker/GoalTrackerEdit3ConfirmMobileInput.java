package com.solrotro.pfm.input.goaltracker;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonInput;

public class GoalTrackerEdit3ConfirmMobileInput extends BaseGsonInput {

	public String goalName;

	public String targetAmount;

	public String categoryName;

	public String selectedAccount;

	public String payDate;

	public String payStart;

	public String payEnd;

	public String spendaccumulaterequest2;

	public String spendaccumulaterequest;

	public String selectedCard;

	public String payRatio;

	public void setGoalName(String p0) {
		this.goalName = p0;
	}

	public void setTargetAmount(String p0) {
		this.targetAmount = p0;
	}

	public void setCategoryName(String p0) {
		this.categoryName = p0;
	}

	public void setSelectedAccount(String p0) {
		this.selectedAccount = p0;
	}

	public void setPayDate(String p0) {
		this.payDate = p0;
	}

	public void setPayStart(String p0) {
		this.payStart = p0;
	}

	public void setPayEnd(String p0) {
		this.payEnd = p0;
	}

	public void setSpendaccumulaterequest2(String p0) {
		this.spendaccumulaterequest2 = p0;
	}

	public void setSpendaccumulaterequest(String p0) {
		this.spendaccumulaterequest = p0;
	}

	public void setSelectedCard(String p0) {
		this.selectedCard = p0;
	}

	public void setPayRatio(String p0) {
		this.payRatio = p0;
	}


	public BigDecimal paymentAmount;


	public void setPaymentAmount(BigDecimal p0) {
		this.paymentAmount = p0;
	}

	public BigDecimal maxPaymentAmountLimit;


	public void setMaxPaymentAmountLimit(BigDecimal p0) {
		this.maxPaymentAmountLimit = p0;
	}
}
