package com.solrotro.pfm.output.investments.elma.depositaccount.open;

import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.math.BigDecimal;
import java.util.List;

public class ElmaDepositAccountOpenEntryMobileOutput extends BaseGsonOutput {

	public boolean openGlomo;

	public String documentVersion;

	public String webPageUrl;

	public boolean serviceCallNeed;

	public String precheckDone;

	public boolean elmaFundAccountPresent;

	public boolean elmaFundAccountCancelButtonVisible;

	public boolean elmaDepositAccountPresent;

	public boolean bhsDocumentPresent;

	public boolean noBaseCurrencyAccount;

	public AccountCardMobileContainerOutput accountContainer;

	public String minLimitInfoMessage;

	public BigDecimal minLimitAmount;

	public String interestRateInfoMessage;

	public List<ComboOutputData> emailList;

}
