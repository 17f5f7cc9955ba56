package com.solrotro.android.common.pageinitializationparameters;


public class OtherAccountDetailPageInitializationParameters extends NavigationCommonBasePageOutput {

	/** The other bank account's kind of access ("PSD2": opened through an account aggregation consent). */
	public String pageType;

	public String consentId;

	public String accountOrder;

}
