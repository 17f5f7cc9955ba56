package com.solrotro.pfm.input.applications.card;

import com.solrotro.android.bean.BaseGsonInput;

public class VirtualCardsApplication2ConfirmMobileInput extends BaseGsonInput {

	public boolean isAccount;

	public String selectedAccount;

	public String selectedAddress;

	public String selectedEmail;

	public String selectedCard;

}
