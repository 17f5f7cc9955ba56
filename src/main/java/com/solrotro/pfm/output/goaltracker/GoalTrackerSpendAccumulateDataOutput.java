package com.solrotro.pfm.output.goaltracker;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.math.BigDecimal;
import java.util.List;

/**
 * A goal's saving from card spending already set up: the card (number and masked number), the
 * share of each spending put aside (the chosen one of its ratio list) and the monthly upper amount.
 */
public class GoalTrackerSpendAccumulateDataOutput extends BaseGsonOutput {

	public String cardNum;

	public String maskedCardNum;

	public List<ComboOutputData> ratioList;

	public BigDecimal amount;

	public String getCardNum() {
		return cardNum;
	}

	public String getMaskedCardNum() {
		return maskedCardNum;
	}

	public List<ComboOutputData> getRatioList() {
		return ratioList;
	}

	public BigDecimal getAmount() {
		return amount;
	}
}
