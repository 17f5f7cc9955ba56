package com.solrotro.pageinitializationparameters;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

public class SpendingsEditComparisonInfoCustomInitializationParams extends BaseGsonOutput {

	public ComboOutputData selectedTag;

	public BigDecimal alertAmount;

	public boolean hasReceipt;

	public boolean alertEnabled;

	public boolean fromAlert;

}
