package com.solrotro.pfm.output.applications.card;

import com.solrotro.android.bean.BaseGsonOutput;

public class VirtualCardsApplication1EntryMobileOutput extends BaseGsonOutput {

	public String hasNoAvailableAccountCard;

	public String accountsAndCards;

	public String addressList;

	public String emailList;

}
