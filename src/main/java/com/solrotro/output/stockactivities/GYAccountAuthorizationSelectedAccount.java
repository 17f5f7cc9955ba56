package com.solrotro.output.stockactivities;

import com.solrotro.android.bean.BaseGsonOutput;

public class GYAccountAuthorizationSelectedAccount extends BaseGsonOutput {

	public String selectedAccountItem;

	public int selectedAccountIndex;

	public void setSelectedAccountItem(String p0) {
		this.selectedAccountItem = p0;
	}

	public void setSelectedAccountIndex(int p0) {
		this.selectedAccountIndex = p0;
	}

}
