package com.solrotro.pfm.output.payments.topup;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class VodafonePackageTopUpInfoMobileOutput extends BaseGsonOutput {

	public String packageNameAmount;

	public BigDecimal amount;

	public String itemValue;

	public String packageExplanation;

	public boolean selected;

	public void setSelected(boolean p0) {
		this.selected = p0;
	}

	public boolean isSelected() {
		return selected;
	}

}
