package com.solrotro.pfm.activity.cells.bean;

import com.solrotro.android.common.pageinitializationparameters.NavigationCommonBasePageOutput;
import com.solrotro.mobilebanking.arksecurity.model.ArkSecurityCustomerTokenOutput;

public class ElmaDepositAccountWebInitializationParameters extends NavigationCommonBasePageOutput {

	public String pageToOpen;

	public ArkSecurityCustomerTokenOutput customerToken;

	public String documentVersion;

	public String pageUrl;

	public String comeFrom;

}
