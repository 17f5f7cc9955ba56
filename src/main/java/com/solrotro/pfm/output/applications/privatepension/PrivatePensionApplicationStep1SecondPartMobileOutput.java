package com.solrotro.pfm.output.applications.privatepension;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.applications.privatepension.containers.PrivatePensionKeyValuePair;
import com.solrotro.pfm.output.common.ComboOutputData;
import java.util.List;

public class PrivatePensionApplicationStep1SecondPartMobileOutput extends BaseGsonOutput {

	public List<ComboOutputData> calculatedData;

	public String dynamicInfoText;

	public List<PrivatePensionKeyValuePair> linkKeysAndLinks;

	public List<ComboOutputData> getCalculatedData() {
		return calculatedData;
	}

	public String getDynamicInfoText() {
		return dynamicInfoText;
	}

	public List<PrivatePensionKeyValuePair> getLinkKeysAndLinks() {
		return linkKeysAndLinks;
	}

}
