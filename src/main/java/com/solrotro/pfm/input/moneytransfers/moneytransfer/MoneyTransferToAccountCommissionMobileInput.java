package com.solrotro.pfm.input.moneytransfers.moneytransfer;

import com.solrotro.android.bean.BaseGsonInput;

public class MoneyTransferToAccountCommissionMobileInput extends BaseGsonInput {

	public String commissionAccount;

}
