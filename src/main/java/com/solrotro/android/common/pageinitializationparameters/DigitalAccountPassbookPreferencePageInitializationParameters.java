package com.solrotro.android.common.pageinitializationparameters;


public class DigitalAccountPassbookPreferencePageInitializationParameters extends NavigationCommonBasePageOutput {

	public int fromPageTitleId;

	public String fromPageUrl;

	public boolean isFromAccountPage;

	public com.solrotro.android.bean.BaseInputBean input;

}
