package com.solrotro.pfm.input.accountsandproducts.commercialdebitcard;

import com.solrotro.android.bean.BaseGsonOutput;

public class DebitUpdateInfoSectorFirmMerchantParams extends BaseGsonOutput {

	public String entryOutput;

	public String type;

}
