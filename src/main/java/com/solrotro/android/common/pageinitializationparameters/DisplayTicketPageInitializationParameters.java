/*
 * Passes an operation type string to the ticket display page, on top of the common navigation
 * fields.
 */
package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.android.bean.BaseOutputBean;

public class DisplayTicketPageInitializationParameters extends NavigationCommonBasePageOutput
{
	public String opType;
}
