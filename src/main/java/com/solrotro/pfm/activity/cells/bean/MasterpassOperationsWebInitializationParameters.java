package com.solrotro.pfm.activity.cells.bean;

public class MasterpassOperationsWebInitializationParameters extends CellsWebViewInitializationParameters {

	public String cardId;
	public String userId;
	public String channelCode;
	public String maskedCardNumber;
	public String productName;
	public String cmsUrl;
	public String extraParams;
}
