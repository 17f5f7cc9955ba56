package com.solrotro.pfm.activity.cells.bean;

import com.solrotro.android.common.pageinitializationparameters.NavigationCommonBasePageOutput;

public class CellsWebViewInitializationParameters extends NavigationCommonBasePageOutput {

	public Class<?> pageToOpen;

	public boolean finishOnHardwareBack;

}
