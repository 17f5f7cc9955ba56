package com.solrotro.pfm.input.accountsandproducts;

import com.solrotro.android.bean.BaseGsonInput;

import java.math.BigDecimal;

public class LimitIncreaseOfferMobileInput extends BaseGsonInput {

	public String card;

	public void setCard(String p0) {
		this.card = p0;
	}

	public BigDecimal monthlySalary;

	public boolean evergreenActive;

	public void setMonthlySalary(BigDecimal p0) {
		this.monthlySalary = p0;
	}

	public void setEvergreenActive(boolean p0) {
		this.evergreenActive = p0;
	}

}
