package com.solrotro.pfm.input.common;

import com.solrotro.android.bean.BaseGsonOutput;

public class ComboInputData extends BaseGsonOutput {

	public String displayName;

	public boolean selected;

	public String itemValue;

	public void setDisplayName(String p0) {
		this.displayName = p0;
	}

	public void setSelected(boolean p0) {
		this.selected = p0;
	}

	public void setItemValue(String p0) {
		this.itemValue = p0;
	}

}
