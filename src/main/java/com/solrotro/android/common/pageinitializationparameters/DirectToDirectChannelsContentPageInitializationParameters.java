/*
 * Carries one direct channels content item, a selected index and the URL strings the content page
 * loads or rewrites.
 */
package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.pfm.output.branchoperations.DirectChannelsDirectionContentItemMobileOutput;

public class DirectToDirectChannelsContentPageInitializationParameters extends BaseOutputBean
{
	public DirectChannelsDirectionContentItemMobileOutput item = null;
	public String url;
	/**
	 * Starts at -1, outside any list position, until a caller sets it.
	 */
	public int selectedIndex = -1;
	public String urlString;
	public String urlStringToBeReplaced;
}
