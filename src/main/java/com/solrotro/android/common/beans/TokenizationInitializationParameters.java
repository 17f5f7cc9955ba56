package com.solrotro.android.common.beans;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.DashboardInitializationParameters;

/**
 * Field names match the tokenization fields copied from ExternalLoginOutput.
 */
public class TokenizationInitializationParameters extends BaseOutputBean
{
	public String tokenizationMessage;
	
	public String rememberMeSelection;
	
	public boolean ksEnabled;
	
	public String encryptedUserCustomerNum;

	/** The dashboard's page parameters, opened once the tokenization step ends. */
	public DashboardInitializationParameters initializationParameters;

	/** The dashboard's service output, handed on to the dashboard with them (may be null). */
	public BaseOutputBean dashboardServiceOutput;

	public boolean shouldUpdateDeviceId;
}
