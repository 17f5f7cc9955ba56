package com.solrotro.pfm.output.accountsandproducts;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.cepsubesi.data.ProactiveData;
import com.solrotro.pfm.output.accountsandproducts.debitcards.DebitCardListMobileModelOutput;

public class AllCardsMobileModelOutput extends BaseGsonOutput {

	public boolean isFullVersion;

	public boolean userCreditCardsFlag;

	public TransCardMobileModelOutput userCreditCards;

	public boolean userVirtualCardsFlag;

	public TransCardMobileModelOutput userVirtualCards;

	public DebitCardListMobileModelOutput userDebitVirtualCards;

	public boolean userDebitCardsFlag;

	public boolean userPrepaidCardsFlag;

	public boolean isCreditCardsForbidden;

	public boolean isVirtualCardsForbidden;

	public DebitCardListMobileModelOutput userDebitCards;

	public TransPrepaidCardMobileModelOutput userPrepaidCards;

	public AllCardsAccountsSummaryMobileModelOutput allCardsSummaryOutput;

	public ProactiveData proactiveData;

	public ProactiveData getProactiveData() {
		return proactiveData;
	}

}
