package com.solrotro.pfm.activity.cells.bean;

public class ConsentApproveWebInitializationParameters extends CellsWebViewInitializationParameters {

}
