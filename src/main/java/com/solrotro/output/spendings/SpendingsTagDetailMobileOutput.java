package com.solrotro.output.spendings;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

public class SpendingsTagDetailMobileOutput extends BaseGsonOutput {

	public ComboOutputData tagItem;

	public boolean hasReceipt;

	public BigDecimal alertAmount;

	public boolean alertEnabled;

	public BigDecimal comparisonAmount;

}
