package com.solrotro.pfm.activity.cells.bean;

public class PosAggregationWebInitializationParameters extends CellsWebViewInitializationParameters {

	public String comeFrom;
	public String bankEftCode;
	public String merchantNum;
	public String customerNum;
}
