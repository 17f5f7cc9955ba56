package com.solrotro.pfm.activity.cells.bean;

public class CardTransactionDisputeWebInitializationParameters extends CellsWebViewInitializationParameters {

}
