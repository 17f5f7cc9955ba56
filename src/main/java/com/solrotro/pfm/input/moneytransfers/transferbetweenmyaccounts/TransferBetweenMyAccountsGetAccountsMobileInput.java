package com.solrotro.pfm.input.moneytransfers.transferbetweenmyaccounts;

import com.solrotro.android.bean.BaseGsonInput;

public class TransferBetweenMyAccountsGetAccountsMobileInput extends BaseGsonInput {

	public String account;

	public String prepaidCard;

}
