package com.solrotro.pfm.input.moneytransfers.moneytransfer;

import com.solrotro.android.bean.BaseGsonInput;

public class MoneyTransferWithAccountCommissionMobileInput extends BaseGsonInput {

	public String commissionAccount;

	public boolean hasProcessEFT;

}
