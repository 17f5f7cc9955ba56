package com.solrotro.pfm.output.settings;

import com.solrotro.android.bean.BaseGsonOutput;

public class ProfileAndSettingsEntryMobileOutput extends BaseGsonOutput {

	public String tokenizationUsageEnabled;

	public String internetBankingTokenizationEnabled;

	public String hasValid;

	public String profileSettingsFeatureFlags;

}
