package com.solrotro.pfm.output.investments.etimedepositaccount;

import java.math.BigDecimal;
import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.util.List;

public class ETimeDepositAccountExtensionMobileOutput extends BaseGsonOutput {

	public List<ComboOutputData> extensionList;

	public List<ComboOutputData> freqTypesList;

	public BigDecimal selectedAmount;

	public String currency;

	public boolean checkSelected;

	public AccountCardMobileContainerOutput accountCardContainer;

	public AccountCardMobileContainerOutput secondaryAccountCardContainer;

}
