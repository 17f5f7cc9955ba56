package com.solrotro.pfm.input.moneytransfers;

import com.solrotro.android.bean.BaseGsonInput;

public class MoneyTransferRecentlyListRemoveItemMobileInput extends BaseGsonInput {

	public String instanceId;

}
