package com.solrotro.pfm.output.accountsandproducts;

import com.solrotro.android.bean.BaseGsonOutput;

public class AllCardsMobileModelOutput extends BaseGsonOutput {

	public String isFullVersion;

	public boolean userCreditCardsFlag;

	public String userCreditCards;

	public boolean userVirtualCardsFlag;

	public boolean userVirtualCards;

	public String userDebitVirtualCards;

	public boolean userDebitCardsFlag;

	public boolean userPrepaidCardsFlag;

	public String isCreditCardsForbidden;

	public String isVirtualCardsForbidden;

	public String userDebitCards;

	public String userPrepaidCards;

	public String allCardsSummaryOutput;

	public String proactiveData;

	public String getProactiveData() {
		return proactiveData;
	}

}
