package com.solrotro.pfm.activity.cells.bean;

public class DebtStructureWebInitializationParameters extends CellsWebViewInitializationParameters {

}
