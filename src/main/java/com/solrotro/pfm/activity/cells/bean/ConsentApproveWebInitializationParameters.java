package com.solrotro.pfm.activity.cells.bean;

public class ConsentApproveWebInitializationParameters extends CellsWebViewInitializationParameters {

	public String consentId;
	public String comeFrom;
	public String deviceFirstLoginInstanceId;
	public String loginType;
	public String pageName;
}
