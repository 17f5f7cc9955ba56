package com.solrotro.pfm.activity.cells.bean;

public class MasterpassOperationsWebInitializationParameters extends CellsWebViewInitializationParameters {

}
