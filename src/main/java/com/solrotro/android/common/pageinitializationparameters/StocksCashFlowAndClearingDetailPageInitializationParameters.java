package com.solrotro.android.common.pageinitializationparameters;

import android.os.Bundle;

public class StocksCashFlowAndClearingDetailPageInitializationParameters extends NavigationCommonBasePageOutput {

	public Bundle saveInstance;

}
