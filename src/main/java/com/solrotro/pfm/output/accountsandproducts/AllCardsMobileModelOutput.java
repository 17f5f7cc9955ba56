package com.solrotro.pfm.output.accountsandproducts;

import com.solrotro.android.bean.BaseGsonOutput;

public class AllCardsMobileModelOutput extends BaseGsonOutput {

	public boolean isFullVersion;

	public boolean userCreditCardsFlag;

	public TransCardMobileModelOutput userCreditCards;

	public boolean userVirtualCardsFlag;

	public TransCardMobileModelOutput userVirtualCards;

	public String userDebitVirtualCards;

	public boolean userDebitCardsFlag;

	public boolean userPrepaidCardsFlag;

	public boolean isCreditCardsForbidden;

	public boolean isVirtualCardsForbidden;

	public String userDebitCards;

	public TransPrepaidCardMobileModelOutput userPrepaidCards;

	public String allCardsSummaryOutput;

	public String proactiveData;

	public String getProactiveData() {
		return proactiveData;
	}

}
