package com.solrotro.pfm.output.payments.donation;

import com.solrotro.pfm.output.common.ComboOutputData;

import java.util.List;

import com.solrotro.android.bean.BaseGsonOutput;

public class DonationEntryMobileOutput extends BaseGsonOutput {

	public List<ComboOutputData> foundationList;

	public List<ComboOutputData> getFoundationList() {
		return foundationList;
	}

}
