package com.solrotro.pfm.input.moneytransfers.retail;

import com.solrotro.android.bean.BaseGsonInput;

public class MoneyTransferWithNameCommissionMobileInput extends BaseGsonInput {

	public String commissionAccount;

}
