/*
 * Start values for a spending and earning detail page: period and product labels as strings, a tag
 * amount, whether spendings are active, the full data container, one list item and the selected
 * index.
 */
package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.pfm.output.spendingsandearnings.SpendingsAndEarningsContainerMobileOutput;
import com.solrotro.pfm.output.spendingsandearnings.SpendingsAndEarningsListItemMobileOutput;

public class SpendingEarningDetailPageInitializationParameters extends BaseOutputBean
{
	public String periodNameString;
	public boolean spendingsActive;
	public String productTypeString;
	public String tagAmount;
	public String periodTypeString;
	
	public SpendingsAndEarningsContainerMobileOutput spendingEarningData;
	public SpendingsAndEarningsListItemMobileOutput item;
	
	public int selectedIndex;
}
