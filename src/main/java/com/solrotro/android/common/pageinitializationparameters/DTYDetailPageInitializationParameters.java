/*
 * Passes HTML content or a remote URL, a selected item value and a flag that disables going back
 * to the DTY detail page.
 */
package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.android.bean.BaseOutputBean;

public class DTYDetailPageInitializationParameters extends BaseOutputBean
{
	public String htmlContent;
	public String dtyItemValue;
	public boolean backDisabled;
	public String remoteURL;
}
