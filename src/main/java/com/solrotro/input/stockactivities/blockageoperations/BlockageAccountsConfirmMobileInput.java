package com.solrotro.input.stockactivities.blockageoperations;

import com.solrotro.android.bean.BaseGsonInput;
import java.util.List;

public class BlockageAccountsConfirmMobileInput extends BaseGsonInput {

	public String accountItemValue;

	public List<String> selectedAccountsList;

	public void setAccountItemValue(String p0) {
		this.accountItemValue = p0;
	}

	public void setSelectedAccountsList(List<String> p0) {
		this.selectedAccountsList = p0;
	}

}
