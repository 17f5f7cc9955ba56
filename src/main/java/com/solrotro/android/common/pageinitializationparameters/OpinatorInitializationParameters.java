package com.solrotro.android.common.pageinitializationparameters;


public class OpinatorInitializationParameters extends NavigationCommonBasePageOutput {

	public String customerUniqueId;

	public String experienceCode;

}
