package com.solrotro.pfm.output.investments.etimedepositaccount;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class ETimeDepositAccountExtensionMobileOutput extends BaseGsonOutput {

	public List<String> extensionList;

	public List<String> freqTypesList;

	public BigDecimal selectedAmount;

	public String currency;

	public boolean checkSelected;

	public String accountCardContainer;

	public String secondaryAccountCardContainer;

}
