package com.solrotro.android.common.pageinitializationparameters;


public class ProfileInitializationParameters extends NavigationCommonBasePageOutput {

	public ProfileInitializationType initializationType;

	/**
	 * Whether the profile page is opened from the dashboard or from the public page.
	 */
	public enum ProfileInitializationType {
		DASHBOARD,
		PUBLIC
	}

	public String customerName;

	public String userCustomerName;

	public boolean showCorporate;

	public boolean showPersonal;

}
