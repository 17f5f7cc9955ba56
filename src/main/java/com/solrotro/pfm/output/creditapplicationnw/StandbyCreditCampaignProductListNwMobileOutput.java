package com.solrotro.pfm.output.creditapplicationnw;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

import app.core.Selectable;

/**
 * Each numeric value and its Str string are separate fields, not derived from each other here.
 * expense is a string, not a number. Selection state lives only in selected, which starts false.
 */
public class StandbyCreditCampaignProductListNwMobileOutput extends BaseGsonOutput implements Selectable {

	public BigDecimal cmpgnCode;
	public String campaignName;
	public String cmpgnPrdtCode;
	public BigDecimal loanAmount;
	public String crCurrencyCode;
	public BigDecimal dueNum;
	public BigDecimal interestRate;
	public BigDecimal instlAmount;
	public BigDecimal contractRate;
	public BigDecimal advanceDelay;
	public BigDecimal monthlyCostRate;
	public BigDecimal yearlyCostRate;
	public String expense;
	public BigDecimal totalInstlmtAmnt;
	public BigDecimal maxLimit;
	public BigDecimal maxVade;
	public BigDecimal custComm;
	public boolean selected;
	public String itemValue;
	public String instlAmountStr;
	public String interestRateStr;
	public String totalInstlmtAmntStr;

	@Override
	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	@Override
	public boolean isSelected() {
		return this.selected;
	}

}
