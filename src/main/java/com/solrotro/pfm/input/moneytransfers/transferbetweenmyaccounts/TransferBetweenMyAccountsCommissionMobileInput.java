package com.solrotro.pfm.input.moneytransfers.transferbetweenmyaccounts;

import com.solrotro.android.bean.BaseGsonInput;

public class TransferBetweenMyAccountsCommissionMobileInput extends BaseGsonInput {

	public String commissionAccount;

}
