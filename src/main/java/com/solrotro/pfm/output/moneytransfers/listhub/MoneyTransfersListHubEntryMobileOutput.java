package com.solrotro.pfm.output.moneytransfers.listhub;

import com.solrotro.android.bean.BaseGsonOutput;

public class MoneyTransfersListHubEntryMobileOutput extends BaseGsonOutput {

	public String lastTransferList;

	public boolean errorHappened;

	public String getLastTransferList() {
		return lastTransferList;
	}

	public boolean isErrorHappened() {
		return errorHappened;
	}

}
