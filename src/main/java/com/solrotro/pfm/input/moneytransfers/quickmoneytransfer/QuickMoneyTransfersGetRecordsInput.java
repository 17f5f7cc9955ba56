package com.solrotro.pfm.input.moneytransfers.quickmoneytransfer;

import com.solrotro.android.bean.BaseGsonInput;

public class QuickMoneyTransfersGetRecordsInput extends BaseGsonInput {

	public String currentOffset;

}
