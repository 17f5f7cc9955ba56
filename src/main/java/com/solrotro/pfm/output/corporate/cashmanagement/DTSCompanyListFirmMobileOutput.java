/*
 * A dts firm row with firm numbers, a name, and load and payment details held as strings, which a
 * list can mark as chosen through Selectable.
 */
package com.solrotro.pfm.output.corporate.cashmanagement;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

import app.core.Selectable;

public class DTSCompanyListFirmMobileOutput extends BaseGsonOutput implements Selectable{
    public BigDecimal mainFirmNum;
    public BigDecimal subFirmNum;
    public String nameText;
    public String itemValue;
    public String manualEntryInd;
    public String approvedLoadInd;
    public String lastLoadingTime;
    public String regionCode;
    public String loadDate;
    public String paymentOptnInd;
    
    public boolean selected;
    
    @Override
	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	@Override
	public boolean isSelected() {
		return this.selected;
	}

	/**
	 * Joins the main firm number and the name with a slash: 1200 and North give "1200 / North"; a
	 * null part prints as "null".
	 */
	public String formattedText(){
    	return mainFirmNum + " / " + nameText;
    }
}
