package com.solrotro.pfm.input.accountsandproducts;

import com.solrotro.android.bean.BaseGsonInput;

import java.math.BigDecimal;

public class LimitIncreaseMobileInput extends BaseGsonInput {

	public String card;

	public boolean evergreenActive;

	public void setCard(String p0) {
		this.card = p0;
	}

	public void setEvergreenActive(boolean p0) {
		this.evergreenActive = p0;
	}

	public BigDecimal monthlySalary;

	public BigDecimal requestedLimit;

	public void setMonthlySalary(BigDecimal p0) {
		this.monthlySalary = p0;
	}

	public void setRequestedLimit(BigDecimal p0) {
		this.requestedLimit = p0;
	}

}
