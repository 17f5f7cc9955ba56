package com.solrotro.pfm.output.investments.etimedepositaccount;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class ETimeDepositAccountExtensionMobileOutput extends BaseGsonOutput {

	public List<String> extensionList;

	public List<String> freqTypesList;

	public String selectedAmount;

	public String currency;

	public String checkSelected;

	public String accountCardContainer;

	public String secondaryAccountCardContainer;

}
