package com.solrotro.pfm.input.moneytransfers.transfersvianame;

import com.solrotro.android.bean.BaseGsonInput;

public class MoneyTransferToNameCommissionMobileInput extends BaseGsonInput {

	public String commissionAccount;

}
