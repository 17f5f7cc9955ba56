package com.solrotro.pfm.output.settings;

import com.solrotro.android.bean.BaseGsonOutput;

public class ProfileAndSettingsEntryMobileOutput extends BaseGsonOutput {

	public boolean tokenizationUsageEnabled;

	public boolean internetBankingTokenizationEnabled;

	public boolean hasValid;

	public ProfileSettingsFeatureFlags profileSettingsFeatureFlags;

}
