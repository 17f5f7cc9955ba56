package com.solrotro.pfm.output.investments.etimedepositaccount.open;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class ETimeDepositAccountOpenEntryMobileOutput extends BaseGsonOutput {

	public String secure;

	public List<String> currencyCodeList;

	public String baseNetBalance;

	public String openPurposeRequired;

	public List<String> openPurposes;

	public String digitalAccountPreference;

}
