package com.solrotro.pfm.activity.cells.bean;

public class SustainabilityWebInitializationParameters extends CellsWebViewInitializationParameters {

	public String comeFrom;
}
