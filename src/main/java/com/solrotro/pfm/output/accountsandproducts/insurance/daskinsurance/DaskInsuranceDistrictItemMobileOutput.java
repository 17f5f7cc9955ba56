package com.solrotro.pfm.output.accountsandproducts.insurance.daskinsurance;

import com.solrotro.android.bean.BaseGsonOutput;

public class DaskInsuranceDistrictItemMobileOutput extends BaseGsonOutput {

	public boolean selected;

	public String displayName;

	public String code;

	public void setSelected(boolean p0) {
		this.selected = p0;
	}

	public String getDisplayName() {
		return displayName;
	}

	public String getCode() {
		return code;
	}

}
