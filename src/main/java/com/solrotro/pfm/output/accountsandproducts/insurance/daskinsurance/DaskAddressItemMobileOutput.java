package com.solrotro.pfm.output.accountsandproducts.insurance.daskinsurance;

import com.solrotro.android.bean.BaseGsonOutput;

public class DaskAddressItemMobileOutput extends BaseGsonOutput {

	public boolean selected;

	public String code;

	public String displayName;

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean p0) {
		this.selected = p0;
	}

	public String getCode() {
		return code;
	}

	public String getDisplayName() {
		return displayName;
	}

}
