package com.solrotro.pfm.output.investments.etimedepositaccount.rates;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.util.List;

public class ETimeDepositAccountRateProductNwOutput extends BaseGsonOutput {

	public String dueDate;

	public boolean hasComboData;

	public List<ComboOutputData> comboOutputList;

	public String timeLabel;

	/** The product's rate in each rate group (column) of the table, in the groups' order. */
	public List<ETimeDepositAccountIntRateNwOutput> intRateList;

}
