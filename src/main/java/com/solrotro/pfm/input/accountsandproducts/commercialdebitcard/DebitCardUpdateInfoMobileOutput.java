package com.solrotro.pfm.input.accountsandproducts.commercialdebitcard;

import com.solrotro.android.bean.BaseGsonOutput;

public class DebitCardUpdateInfoMobileOutput extends BaseGsonOutput {

	public boolean hasPendingRequest;

}
