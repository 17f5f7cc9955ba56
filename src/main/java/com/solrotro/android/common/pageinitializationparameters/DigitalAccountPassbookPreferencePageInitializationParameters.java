package com.solrotro.android.common.pageinitializationparameters;


public class DigitalAccountPassbookPreferencePageInitializationParameters extends NavigationCommonBasePageOutput {

	public String fromPageTitleId;

	public String fromPageUrl;

	public boolean isFromAccountPage;

}
