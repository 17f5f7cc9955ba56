package com.solrotro.pfm.activity.cells.bean;

/**
 * What the card transaction dispute web page is opened with: the card it disputes and the
 * caller's user and channel.
 */
public class CardTransactionDisputeWebInitializationParameters extends CellsWebViewInitializationParameters {

	public String cardId;
	public String userId;
	public String channelCode;
	public String extraParams;
}
