package com.solrotro.pfm.output.investments.etimedepositaccount.rates;

import com.solrotro.android.bean.BaseGsonOutput;

public class ETimeDepositAccountIntRateNwOutput extends BaseGsonOutput {

	public String intRateLabel;

	public boolean hasCampaign;

	public boolean disabled;

	public String disabledMessage;

	public String itemValue;

}
