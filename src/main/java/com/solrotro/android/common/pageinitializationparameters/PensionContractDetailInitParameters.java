package com.solrotro.android.common.pageinitializationparameters;


public class PensionContractDetailInitParameters extends NavigationCommonBasePageOutput {

	public boolean setSubMenuItem;

}
