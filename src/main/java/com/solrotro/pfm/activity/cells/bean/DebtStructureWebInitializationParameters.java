package com.solrotro.pfm.activity.cells.bean;

import java.util.HashMap;

public class DebtStructureWebInitializationParameters extends CellsWebViewInitializationParameters {

	public HashMap<String, String> extraParams;
}
