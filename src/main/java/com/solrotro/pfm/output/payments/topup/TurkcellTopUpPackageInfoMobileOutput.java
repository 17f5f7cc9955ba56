package com.solrotro.pfm.output.payments.topup;

import com.solrotro.android.bean.BaseGsonOutput;
import java.math.BigDecimal;

public class TurkcellTopUpPackageInfoMobileOutput extends BaseGsonOutput {

	public BigDecimal amount;

	public String value;

	public String packageNameAmount;

	public boolean selected;

	public String packageExplanation;

	public BigDecimal getAmount() {
		return amount;
	}

	public String getValue() {
		return value;
	}

	public String getPackageNameAmount() {
		return packageNameAmount;
	}

	public void setSelected(boolean p0) {
		this.selected = p0;
	}

	public String getPackageExplanation() {
		return packageExplanation;
	}

}
