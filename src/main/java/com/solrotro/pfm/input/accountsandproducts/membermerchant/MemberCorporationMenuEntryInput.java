package com.solrotro.pfm.input.accountsandproducts.membermerchant;

import com.solrotro.android.bean.BaseGsonInput;

public class MemberCorporationMenuEntryInput extends BaseGsonInput {

	public boolean firstRequest;

	public String sessionKey;

	public String searchMerchantNum;

	public String searchMerchantNameText;

	public String searchText;

	public String currentOffset;

}
