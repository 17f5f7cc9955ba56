package com.solrotro.pfm.input.tagging;

import com.solrotro.android.bean.BaseGsonInput;

public class GetTagsSummaryMobileInput extends BaseGsonInput {

	public String periodType;

	public void setPeriodType(String p0) {
		this.periodType = p0;
	}

}
