package com.solrotro.pfm.output.payments.donation;

import com.solrotro.android.bean.BaseGsonOutput;

public class DonationEntryMobileOutput extends BaseGsonOutput {

	public String foundationList;

	public String getFoundationList() {
		return foundationList;
	}

}
