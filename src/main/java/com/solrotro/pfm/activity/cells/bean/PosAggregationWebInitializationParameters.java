package com.solrotro.pfm.activity.cells.bean;

public class PosAggregationWebInitializationParameters extends CellsWebViewInitializationParameters {

}
