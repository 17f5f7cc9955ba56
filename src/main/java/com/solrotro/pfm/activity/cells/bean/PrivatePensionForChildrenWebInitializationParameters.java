package com.solrotro.pfm.activity.cells.bean;

public class PrivatePensionForChildrenWebInitializationParameters extends CellsWebViewInitializationParameters {

}
