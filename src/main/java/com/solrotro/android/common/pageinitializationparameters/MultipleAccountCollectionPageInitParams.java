package com.solrotro.android.common.pageinitializationparameters;

import java.math.BigDecimal;
import java.util.List;

public class MultipleAccountCollectionPageInitParams extends NavigationCommonBasePageOutput {

	public int viewId;

	public List<MultipleAccountAmountData> accounts;

	public int lowerThanRequestedTextId;

	public int higherThanRequestedTextId;

	public int totalAmountTextId;

	public int activityTitle;

	public BigDecimal totalRequestedAmount;

	/** Whether the selection page checks each account's single limit usage, and whether it warns of it in a dialog. */
	public boolean useSingleLimitUsageValidator;

	public boolean showSingleLimitUsageDialog;

}
