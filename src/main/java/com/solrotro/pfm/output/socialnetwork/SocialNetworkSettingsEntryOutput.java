/*
 * Wraps a list of SocialNetworkSettingItem entries; the list is null until assigned.
 */
package com.solrotro.pfm.output.socialnetwork;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

public class SocialNetworkSettingsEntryOutput extends BaseGsonOutput {

	public List<SocialNetworkSettingItem> settingList;
}
