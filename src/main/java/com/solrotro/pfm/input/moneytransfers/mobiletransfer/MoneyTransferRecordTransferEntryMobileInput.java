package com.solrotro.pfm.input.moneytransfers.mobiletransfer;

import com.solrotro.android.bean.BaseGsonInput;

public class MoneyTransferRecordTransferEntryMobileInput extends BaseGsonInput {

	public String moneyTransferRecord;

}
