package com.solrotro.pfm.output.applications.card;

import com.solrotro.android.bean.BaseGsonOutput;
import java.util.List;

public class VirtualCardsApplication1EntryMobileOutput extends BaseGsonOutput {

	public String hasNoAvailableAccountCard;

	public String accountsAndCards;

	public List<String> addressList;

	public List<String> emailList;

}
