package com.solrotro.pfm.output.investments.etimedepositaccount.open;

import com.solrotro.android.bean.BaseGsonOutput;

public class ETimeDepositAccountOpenRatesMobileOutput extends BaseGsonOutput {

	public String selectedAmount;

	public String ratesContainer;

	public String selectedRateDetail;

	public String selectedRowIndex;

	public String selectedCurrency;

}
