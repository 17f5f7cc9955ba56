package com.solrotro.pfm.output.applications.card;

import com.solrotro.android.bean.BaseGsonOutput;

public class CardApplicationsFullFormConfirmMobileOutput extends BaseGsonOutput {

	public boolean nextPageExist;

	public String nextPageOutput;

	public boolean isNextPageExist() {
		return nextPageExist;
	}

	public String getNextPageOutput() {
		return nextPageOutput;
	}

}
