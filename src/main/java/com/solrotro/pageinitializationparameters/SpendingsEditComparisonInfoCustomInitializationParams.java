package com.solrotro.pageinitializationparameters;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

public class SpendingsEditComparisonInfoCustomInitializationParams extends BaseGsonOutput {

	public ComboOutputData selectedTag;

	public String alertAmount;

	public String hasReceipt;

	public boolean alertEnabled;

	public boolean fromAlert;

}
