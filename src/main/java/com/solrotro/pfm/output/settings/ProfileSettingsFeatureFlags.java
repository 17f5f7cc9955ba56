package com.solrotro.pfm.output.settings;

import com.solrotro.android.bean.BaseGsonOutput;

/** Which optional rows the profile and settings page shows (ProfileAndSettingsEntryMobileOutput). */
public class ProfileSettingsFeatureFlags extends BaseGsonOutput {

	public Boolean promotionCodeVisible;

	public Boolean rateThisAppVisible;

	public Boolean helpVisible;

	public Boolean otherBankSettingsMenuVisible;

	public Boolean inviteFriendsVisible;

	public Boolean ssoBonusFlasVisible;

	public Boolean mgmNewPageEnable;

	/** The information channel preference row of the product preferences. */
	public boolean roofPreference;

}
