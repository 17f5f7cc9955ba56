package com.solrotro.input.accountsandproducts.commercialdebitcard;

import com.solrotro.android.bean.BaseGsonInput;

public class CardInfoShowSectorFirmMerchantMobileInput extends BaseGsonInput {

	public String currentOffset;

	public String sessionKey;

	public boolean firstRequest;

	public int type;

}
