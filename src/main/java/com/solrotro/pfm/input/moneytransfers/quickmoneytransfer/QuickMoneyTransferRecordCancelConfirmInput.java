package com.solrotro.pfm.input.moneytransfers.quickmoneytransfer;

import com.solrotro.android.bean.BaseGsonInput;

public class QuickMoneyTransferRecordCancelConfirmInput extends BaseGsonInput {

	public String recordItemValue;

	public String processType;

}
