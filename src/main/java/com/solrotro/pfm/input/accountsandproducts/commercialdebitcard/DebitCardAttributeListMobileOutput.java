package com.solrotro.pfm.input.accountsandproducts.commercialdebitcard;

import com.solrotro.android.bean.BaseGsonOutput;

public class DebitCardAttributeListMobileOutput extends BaseGsonOutput {

	public String expValueName;

}
