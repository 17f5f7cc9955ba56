package com.solrotro.input.accountsandproducts.commercialdebitcard;

import com.solrotro.android.bean.BaseGsonInput;

public class DebitCardUpdateKmhMobileInput extends BaseGsonInput {

	public String krediliMevduatYetkisiItemValue;

	public String krediliMevduatYetkisi;

}
