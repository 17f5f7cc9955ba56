package com.solrotro.pfm.input.moneytransfers.history;

import com.solrotro.android.bean.BaseGsonInput;

public class MoneyTransferEftOrderItemMobileInput extends BaseGsonInput {

	public String selectedOrder;

}
