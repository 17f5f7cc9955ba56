package com.solrotro.pfm.output.payments.topup;

import com.solrotro.android.bean.BaseGsonOutput;

public class TurkcellDecreasingTopUpListMobileOutput extends BaseGsonOutput {

	public String topUpList;

	public String startingDate;

	public String getTopUpList() {
		return topUpList;
	}

	public String getStartingDate() {
		return startingDate;
	}

}
