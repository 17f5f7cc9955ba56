package com.solrotro.pfm.output.accountsandproducts;

import com.solrotro.android.bean.BaseGsonOutput;

public class StatementPreferencesVisibilityOutput extends BaseGsonOutput {

	public boolean visible;

	public boolean getVisible() {
		return visible;
	}

}
