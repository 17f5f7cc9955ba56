package com.solrotro.pfm.input.accountsandproducts.otherbank;

import com.solrotro.android.bean.BaseGsonInput;

public class OtherBankProviderMobileInput extends BaseGsonInput {
	public String searchText;
	public String sessionKey;
	public String currentOffset;

}
