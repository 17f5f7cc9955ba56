package com.solrotro.android.common.beans;

import com.solrotro.android.bean.BaseGsonOutput;
import java.math.BigDecimal;

public class CommissionArgsOutput extends BaseGsonOutput {

	public BigDecimal transCreditAmount;

	public String firstAccountItemValue;

	public BigDecimal transAmount;

	public String firstAccountCurrency;

	public BigDecimal getTransCreditAmount() {
		return transCreditAmount;
	}

	public String getFirstAccountItemValue() {
		return firstAccountItemValue;
	}

	public BigDecimal getTransAmount() {
		return transAmount;
	}

	public String getFirstAccountCurrency() {
		return firstAccountCurrency;
	}

	public void setFirstAccountCurrency(String p0) {
		this.firstAccountCurrency = p0;
	}

	public void setFirstAccountItemValue(String p0) {
		this.firstAccountItemValue = p0;
	}

	public void setTransAmount(BigDecimal p0) {
		this.transAmount = p0;
	}

	public void setTransCreditAmount(BigDecimal p0) {
		this.transCreditAmount = p0;
	}

}
