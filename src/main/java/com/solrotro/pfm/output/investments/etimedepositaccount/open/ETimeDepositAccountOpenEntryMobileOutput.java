package com.solrotro.pfm.output.investments.etimedepositaccount.open;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class ETimeDepositAccountOpenEntryMobileOutput extends BaseGsonOutput {

	public boolean secure;

	public List<String> currencyCodeList;

	public BigDecimal baseNetBalance;

	public boolean openPurposeRequired;

	public List<String> openPurposes;

	public String digitalAccountPreference;

}
