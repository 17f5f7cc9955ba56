/*
 * Holds the navigation URL of the activity that the mail entry page returns to.
 */
package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.android.bean.BaseOutputBean;

public class MailEntryPageInitializationParameters extends BaseOutputBean
{
	public String activityNavigationUrltoReturn;
}
