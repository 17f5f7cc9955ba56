package com.solrotro.maps.input;

import com.solrotro.android.bean.BaseGsonOutput;

public class AtmBranchSelectedFilterParams extends BaseGsonOutput {

	public String selectedProperties;

	public String hasSelectedItem() {
		return null;
	}

}
