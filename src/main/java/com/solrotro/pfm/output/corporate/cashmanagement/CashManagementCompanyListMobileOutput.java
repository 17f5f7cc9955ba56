package com.solrotro.pfm.output.corporate.cashmanagement;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

import app.core.Selectable;

public class CashManagementCompanyListMobileOutput extends BaseGsonOutput implements Selectable {
    public BigDecimal mainFirmNum;
    public String nameText;
    public String itemValue;

    public boolean selected;

    @Override
	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	@Override
	public boolean isSelected() {
		return this.selected;
	}
}
