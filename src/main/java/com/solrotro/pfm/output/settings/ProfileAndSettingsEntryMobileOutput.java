package com.solrotro.pfm.output.settings;

import com.solrotro.android.bean.BaseGsonOutput;

public class ProfileAndSettingsEntryMobileOutput extends BaseGsonOutput {

	public String tokenizationUsageEnabled;

	public boolean internetBankingTokenizationEnabled;

	public boolean hasValid;

	public String profileSettingsFeatureFlags;

}
