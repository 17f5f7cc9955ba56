package com.solrotro.input.stockactivities;

import com.solrotro.android.bean.BaseGsonInput;
import java.util.ArrayList;

public class GYAccountAuthorizationConfirmMobileInput extends BaseGsonInput {

	public String accountItemValue;

	public ArrayList selectedAccountsList;

	public String definableAccountSelection;

	public ArrayList futureAccountSelection;

	public void setAccountItemValue(String p0) {
		this.accountItemValue = p0;
	}

	public void setSelectedAccountsList(ArrayList p0) {
		this.selectedAccountsList = p0;
	}

	public void setDefinableAccountSelection(String p0) {
		this.definableAccountSelection = p0;
	}

	public void setFutureAccountSelection(ArrayList p0) {
		this.futureAccountSelection = p0;
	}

}
