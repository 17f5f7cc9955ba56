package com.solrotro.pfm.output.applications.card;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.CustomerAddressMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;

import java.util.List;

public class VirtualCardsApplication1EntryMobileOutput extends BaseGsonOutput {

	public boolean hasNoAvailableAccountCard;

	public AccountCardMobileContainerOutput accountsAndCards;

	public List<CustomerAddressMobileOutput> addressList;

	public List<ComboOutputData> emailList;

}
