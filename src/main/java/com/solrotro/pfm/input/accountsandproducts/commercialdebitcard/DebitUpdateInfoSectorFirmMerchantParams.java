package com.solrotro.pfm.input.accountsandproducts.commercialdebitcard;

import com.solrotro.android.bean.BaseGsonOutput;

public class DebitUpdateInfoSectorFirmMerchantParams extends BaseGsonOutput {

	public DebitCardAttributeMobileModelOutput entryOutput;

	public int type;

}
