package com.solrotro.pfm.output.investments.etimedepositaccount.open;

import com.solrotro.android.bean.BaseGsonOutput;

public class ETimeDepositAccountOpenEntryMobileOutput extends BaseGsonOutput {

	public String secure;

	public String currencyCodeList;

	public String baseNetBalance;

	public String openPurposeRequired;

	public String openPurposes;

	public String digitalAccountPreference;

}
