package com.solrotro.pfm.activity.cells.bean;

public class RequestPaymentWebInitializationParameters extends CellsWebViewInitializationParameters {

}
