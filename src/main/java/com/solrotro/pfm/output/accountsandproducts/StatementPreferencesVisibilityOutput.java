package com.solrotro.pfm.output.accountsandproducts;

import com.solrotro.android.bean.BaseGsonOutput;

public class StatementPreferencesVisibilityOutput extends BaseGsonOutput {

	public String visible;

	public String getVisible() {
		return visible;
	}

}
