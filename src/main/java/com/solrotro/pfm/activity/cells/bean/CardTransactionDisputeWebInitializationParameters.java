package com.solrotro.pfm.activity.cells.bean;

public class CardTransactionDisputeWebInitializationParameters extends CellsWebViewInitializationParameters {

	public String cardId;
	public String userId;
	public String channelCode;
	public String extraParams;
}
