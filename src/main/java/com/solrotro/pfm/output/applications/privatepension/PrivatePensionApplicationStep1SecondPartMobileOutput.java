package com.solrotro.pfm.output.applications.privatepension;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class PrivatePensionApplicationStep1SecondPartMobileOutput extends BaseGsonOutput {

	public String calculatedData;

	public String dynamicInfoText;

	public List<String> linkKeysAndLinks;

	public String getCalculatedData() {
		return calculatedData;
	}

	public String getDynamicInfoText() {
		return dynamicInfoText;
	}

	public List<String> getLinkKeysAndLinks() {
		return linkKeysAndLinks;
	}

}
