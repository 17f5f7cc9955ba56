package com.solrotro.pfm.activity.cells.bean;

import com.solrotro.mobilebanking.arksecurity.model.ArkSecurityCustomerTokenOutput;

public class PersonalAccidentInsuranceWebInitializationParameters extends CellsWebViewInitializationParameters {

	public String comeFrom;

	public ArkSecurityCustomerTokenOutput customerToken;

	public String pageUrl;

}
