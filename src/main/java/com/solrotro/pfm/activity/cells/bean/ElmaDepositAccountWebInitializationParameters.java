package com.solrotro.pfm.activity.cells.bean;

import com.solrotro.mobilebanking.arksecurity.model.ArkSecurityCustomerTokenOutput;

public class ElmaDepositAccountWebInitializationParameters extends CellsWebViewInitializationParameters {

	public ArkSecurityCustomerTokenOutput customerToken;

	public String documentVersion;

	public String pageUrl;

	public String comeFrom;

}
