package com.solrotro.pfm.input.accountsandproducts;

import com.solrotro.android.bean.BaseGsonInput;

public class CardSearchMobileInput extends BaseGsonInput {

	public String cardNumber;

	public boolean isFromDashboard;

}
