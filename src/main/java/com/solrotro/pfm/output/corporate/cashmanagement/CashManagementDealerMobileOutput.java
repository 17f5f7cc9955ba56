/*
 * A dealer row with firm numbers, name, unit and account numbers, and limit and amount figures
 * grouped by trl, usd, eur and alt suffixes. It implements Selectable by keeping the choice in the
 * public selected field, so setSelected, isSelected and direct field access all see one value.
 */
package com.solrotro.pfm.output.corporate.cashmanagement;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

import app.core.Selectable;

public class CashManagementDealerMobileOutput extends BaseGsonOutput implements Selectable{

	/**
	 * Starts false, so a new row is unselected until setSelected or a direct write changes it.
	 */
	public boolean selected;
	
	public BigDecimal mainFirmNum;
	public BigDecimal subFirmNum;
	public String nameText;
	public String surnameText;
	public BigDecimal munitNum;
	public BigDecimal trlUnitNum;
	public BigDecimal usdUnitNum;
	public BigDecimal eurUnitNum;
	public BigDecimal aunitNum;
	public BigDecimal altUnitNum;
	public BigDecimal maccountNum;
	public BigDecimal trlAccountNum;
	public BigDecimal usdAccountNum;
	public BigDecimal eurAccountNum;
	public BigDecimal aaccountNum;
	public BigDecimal altAccountNum;
	/**
	 * These BigDecimal figures stay null until filled, so code doing arithmetic on them has to
	 * check for null first.
	 */
	public BigDecimal creditLimit;
	public BigDecimal otherSecurities;
	public BigDecimal mahsupInvoices;
	public BigDecimal creditInvoices;
	public BigDecimal futureDueDated;
	public BigDecimal remainingLimit;
	public BigDecimal trlLate;
	public BigDecimal eurLate;
	public BigDecimal usdLate;
	public BigDecimal altLate;
	public BigDecimal trlFuture;
	public BigDecimal usdFuture;
	public BigDecimal eurFuture;
	public BigDecimal altFuture;
	public BigDecimal trlUsable;
	public BigDecimal usdUsable;
	public BigDecimal eurUsable;
	public BigDecimal altUsable;
	public BigDecimal trlRemain;
	public BigDecimal usdRemain;
	public BigDecimal eurRemain;
	public BigDecimal altRemain;
	public BigDecimal usableLimit;
	public String limitCurrCode;
	public String itemValue;
	public String contractId;
	
	@Override
	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	@Override
	public boolean isSelected() {
		return this.selected;
	}
}
