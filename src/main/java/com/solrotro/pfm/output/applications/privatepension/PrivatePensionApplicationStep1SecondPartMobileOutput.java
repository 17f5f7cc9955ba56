package com.solrotro.pfm.output.applications.privatepension;

import com.solrotro.android.bean.BaseGsonOutput;

public class PrivatePensionApplicationStep1SecondPartMobileOutput extends BaseGsonOutput {

	public String calculatedData;

	public String dynamicInfoText;

	public String linkKeysAndLinks;

	public String getCalculatedData() {
		return calculatedData;
	}

	public String getDynamicInfoText() {
		return dynamicInfoText;
	}

	public String getLinkKeysAndLinks() {
		return linkKeysAndLinks;
	}

}
