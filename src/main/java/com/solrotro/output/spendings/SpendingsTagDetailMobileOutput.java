package com.solrotro.output.spendings;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.CustomerComboOutputData;

public class SpendingsTagDetailMobileOutput extends BaseGsonOutput {

	public CustomerComboOutputData tagItem;

	public String hasReceipt;

	public String alertAmount;

	public String alertEnabled;

	public BigDecimal comparisonAmount;

}
