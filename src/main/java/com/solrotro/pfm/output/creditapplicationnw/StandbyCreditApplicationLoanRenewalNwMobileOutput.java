/*
 * Carries one loan row of the renewal list that the first apply step's data holds. Most number
 * fields have a Txt or Explanation string beside them, so display and value stay apart. A
 * selection flag lets a list mark the chosen row.
 */
package com.solrotro.pfm.output.creditapplicationnw;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

import app.core.Selectable;

public class StandbyCreditApplicationLoanRenewalNwMobileOutput extends BaseGsonOutput implements Selectable {

	public BigDecimal accountNum;
	public String accountNumTxt;
	public BigDecimal creditOpenDate;
	public String creditOpenDateTxt;
	public BigDecimal loanType;
	public String loanTypeExplanation;
	public String loanPurpose;
	public BigDecimal remainingCreditAmount;
	public String remainingCreditAmountTxt;
	public BigDecimal unitNum;
	public BigDecimal remainingDueNum;
	public String remainingDueNumTxt;

	/**
	 * Backs setSelected and isSelected directly, so writing this field and calling the setter have
	 * the same effect.
	 */
	public boolean selected;
	public String itemValue;
	public String flagListSelected;
	public String currencyCode;

	@Override
	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	@Override
	public boolean isSelected() {
		return this.selected;
	}

}
