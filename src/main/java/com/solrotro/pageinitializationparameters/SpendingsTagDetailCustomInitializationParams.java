package com.solrotro.pageinitializationparameters;

import com.solrotro.pfm.output.spendingsandearnings.SpendingsAndEarningsListItemMobileOutput;
import com.solrotro.android.bean.BaseGsonOutput;

public class SpendingsTagDetailCustomInitializationParams extends BaseGsonOutput {

	public SpendingsAndEarningsListItemMobileOutput passedTagOutput;

	public boolean displayingSpendings;

	public boolean customerTag;

	/** The period chosen on the summary page, as shown to the user. */
	public String periodText;

}
