package com.solrotro.pfm.output.dty;

import com.solrotro.android.bean.BaseGsonOutput;

public class BadgeIsActiveOutput extends BaseGsonOutput {

	public String activeFlag;

	public String getActiveFlag() {
		return activeFlag;
	}

}
