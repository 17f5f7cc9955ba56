package com.solrotro.pfm.output.settings;

import com.solrotro.android.bean.BaseGsonOutput;

public class ApplicationSettingsMobileOutput extends BaseGsonOutput {

	public String tokenizationUsageEnabled;

}
