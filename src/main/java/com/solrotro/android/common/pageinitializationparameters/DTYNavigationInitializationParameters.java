package com.solrotro.android.common.pageinitializationparameters;

import com.solrotro.pfm.output.dty.DTYCustomerResponseOutput;

public class DTYNavigationInitializationParameters extends NavigationCommonBasePageOutput {

	public String dtyItemValue;

	public DTYCustomerResponseOutput dtyResponseOutput;

}
