package com.solrotro.pfm.activity.cells.bean;

public class CommercialCardApplicationWebInitializationParameters extends CellsWebViewInitializationParameters {

	public String comeFrom;
}
