package com.solrotro.pfm.input.moneytransfers.mobiletransfer;

import com.solrotro.android.bean.BaseGsonInput;

public class MoneyRequestConfirmOperationMobileInput extends BaseGsonInput {

	public String debitAccount;

	public String debitPrepaidCard;

	public String moneyRequestRecord;

}
