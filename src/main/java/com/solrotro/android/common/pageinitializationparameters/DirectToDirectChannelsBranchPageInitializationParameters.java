/*
 * Hands the direct channels direction content and an operation type string to the branch page that
 * shows them.
 */
package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.pfm.output.branchoperations.DirectChannelsDirectionContentMobileOutput;

public class DirectToDirectChannelsBranchPageInitializationParameters extends NavigationCommonBasePageOutput
{
	public DirectChannelsDirectionContentMobileOutput entryOutput;
	public String optype;
}
