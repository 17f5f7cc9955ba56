package com.solrotro.pfm.activity.cells.bean;

import com.solrotro.android.common.pageinitializationparameters.NavigationCommonBasePageOutput;
import com.solrotro.mobilebanking.arksecurity.model.ArkSecurityCustomerTokenOutput;

public class QualifiedInvestorWebInitializationParameters extends NavigationCommonBasePageOutput {

	public String comeFrom;

	public String pageToOpen;

	public ArkSecurityCustomerTokenOutput customerToken;

	public String pageUrl;

}
