package com.solrotro.pfm.output.investments.elma.depositaccount.open;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class ElmaDepositAccountOpenEntryMobileOutput extends BaseGsonOutput {

	public String openGlomo;

	public String documentVersion;

	public List<String> webPageUrl;

	public String serviceCallNeed;

	public String precheckDone;

	public String elmaFundAccountPresent;

	public String elmaFundAccountCancelButtonVisible;

	public String elmaDepositAccountPresent;

	public String bhsDocumentPresent;

	public String noBaseCurrencyAccount;

	public String accountContainer;

	public String minLimitInfoMessage;

	public String minLimitAmount;

	public String interestRateInfoMessage;

	public List<String> emailList;

}
