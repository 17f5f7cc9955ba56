/*
 * Carries one mkd option row, the type behind the mkdList of both the first apply step and the ok
 * result. choiceNo, creditAmount, creditDueNum, installmentAmt and interestRate each have a Txt
 * string beside them for display. The cost fields from contractInt on come as numbers only.
 */
package com.solrotro.pfm.output.creditapplicationnw;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

import app.core.Selectable;

public class StandbyCreditApplicationMkdListNwMobileOutput extends BaseGsonOutput implements Selectable {
	
	public BigDecimal choiceNo;
	public String choiceNoTxt;
	public BigDecimal creditAmount;
	public String creditAmountTxt;
	public String currencyCode;
	public BigDecimal creditDueNum;
	public String creditDueNumTxt;
	public BigDecimal installmentAmt;
	public String installmentAmtTxt;
	/**
	 * Read and written by the Selectable methods below.
	 */
	public boolean selected;
	public String itemValue;
	public BigDecimal interestRate;
	public String interestRateTxt;
	public BigDecimal contractInt;
	public BigDecimal inAdvancePymn;
	public BigDecimal creditAssgnAt;
	public BigDecimal creditComm;
	public BigDecimal monthlyCostRt;
	public BigDecimal yearlyCostRt;
	public BigDecimal totalCostAmnt;

	@Override
	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	@Override
	public boolean isSelected() {
		return this.selected;
	}

}
