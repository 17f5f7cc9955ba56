package com.solrotro.pageinitializationparameters;

import com.solrotro.android.common.pageinitializationparameters.NavigationCommonBasePageOutput;

public class BenefitDetailPageInitializationParameters extends NavigationCommonBasePageOutput {

	public int pageType;

}
