package com.solrotro.pfm.output.dashboard.sme;

import com.solrotro.android.bean.BaseGsonOutput;

public class SMECheckComboOutput extends BaseGsonOutput {

	public String displayName;

	public String itemValue;

	public boolean selected;

	public boolean isSelected() {
		return selected;
	}

}
