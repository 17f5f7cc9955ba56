package com.solrotro.pfm.input.moneytransfers;

import com.solrotro.android.bean.BaseGsonInput;

public class RecordedMoneyTransferMobileInput extends BaseGsonInput {

	public String currentOffset;

	public String sessionKey;

}
