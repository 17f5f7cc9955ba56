package com.solrotro.pfm.output.investments.etimedepositaccount.rates;

import com.solrotro.android.bean.BaseGsonOutput;

public class ETimeDepositAccountRateProductNwOutput extends BaseGsonOutput {

	public String dueDate;

	public boolean hasComboData;

	public String comboOutputList;

	public String timeLabel;

}
