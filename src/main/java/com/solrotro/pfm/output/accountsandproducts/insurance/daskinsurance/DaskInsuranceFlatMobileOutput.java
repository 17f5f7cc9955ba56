package com.solrotro.pfm.output.accountsandproducts.insurance.daskinsurance;

import com.solrotro.android.bean.BaseGsonOutput;

public class DaskInsuranceFlatMobileOutput extends BaseGsonOutput {

	public String code;

	public String displayName;

	public boolean selected;

	public String getCode() {
		return code;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setSelected(boolean p0) {
		this.selected = p0;
	}

}
