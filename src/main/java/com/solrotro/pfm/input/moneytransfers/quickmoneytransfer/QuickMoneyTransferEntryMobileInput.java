package com.solrotro.pfm.input.moneytransfers.quickmoneytransfer;

import com.solrotro.android.bean.BaseGsonInput;

public class QuickMoneyTransferEntryMobileInput extends BaseGsonInput {

	public boolean ypAvailable;

	public String processType;

}
