package com.solrotro.pfm.input.moneytransfers.mobiletransfer;

import com.solrotro.android.bean.BaseGsonInput;

public class MoneyTransferCancelOperationMobileInput extends BaseGsonInput {

	public String mobileTransferRecord;

}
