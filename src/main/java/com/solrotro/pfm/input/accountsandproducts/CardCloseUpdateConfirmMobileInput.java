package com.solrotro.pfm.input.accountsandproducts;

import com.solrotro.android.bean.BaseGsonInput;

public class CardCloseUpdateConfirmMobileInput extends BaseGsonInput {

	public String[] cardList;

	public Boolean[] internetChoicesList;

	public String address;

	public String notificationReason;

}
