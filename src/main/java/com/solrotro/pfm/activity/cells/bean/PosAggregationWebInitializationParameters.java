package com.solrotro.pfm.activity.cells.bean;

import com.solrotro.mobilebanking.arksecurity.model.ArkSecurityCustomerTokenOutput;

public class PosAggregationWebInitializationParameters extends CellsWebViewInitializationParameters {

	public String comeFrom;
	public String bankEftCode;
	public String merchantNum;
	public String customerNum;
	public ArkSecurityCustomerTokenOutput customerToken;
	public String pageUrl;
}
