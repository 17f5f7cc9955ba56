package com.solrotro.pfm.input.moneytransfers.quickmoneytransfer;

import com.solrotro.android.bean.BaseGsonInput;

public class RecordedMoneyTransferContainerInput extends BaseGsonInput {

	public String recordItemValue;

	public String transferType;

}
