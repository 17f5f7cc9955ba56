/*
 * Describes one investment account as public fields and lets a list mark it as chosen through
 * Selectable. Amounts and numbers are BigDecimal, codes and indicators are Strings, and the
 * booleans start false. The selection state lives only in isSelected, which the interface methods
 * and direct field access both read and write.
 */
package com.solrotro.pfm.output.investments.stock.nw;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

import app.core.Selectable;

public class InvestmentAccountsNwMobileOutput extends BaseGsonOutput implements Selectable{
	
	public String itemValue;

	public String nickNameText;

	public BigDecimal gbStockAcntNum;
	
	public String stockAcntNum;
	
    public String unitName;
	
	public BigDecimal unitNum;
	
	public BigDecimal totalLimitAmount;
	
	public BigDecimal availableBalanceAmount;
	
	public String docCompCode;
	
	public String docCompDate;
	
	public String statusCode;
	
	public String riskDocInd;
	
    public String warrantDocInd;
	
	public String precautionType;
	
	public String sipAuthorityInd;
	
	public String cGroupAuthorityInd;
	
	public String dGroupAuthorityInd;

	public String bGroupAuthorityInd;

	public String gipAuthorityInd;

	public String sharedAccCode;

	public BigDecimal accountNum;
	
	public boolean missingAggrementFlag;
	/** The stock account is a credit (pledged) account. */
	public boolean creditInd;
	
	public String missingAggrementMsg;
	
	public String currCode;
	
	public String invChannelCode;
	
	public String mkkStatusCode;
	
	/**
	 * Public, so writes made here bypass setSelected; both paths change this same value, which
	 * starts false.
	 */
	public boolean isSelected;

	@Override
	public void setSelected(boolean selected) {
		this.isSelected = selected;
	}

	@Override
	public boolean isSelected() {
		return isSelected;
	}

}
