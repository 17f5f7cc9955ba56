package com.solrotro.pfm.input.accountsandproducts;

import com.solrotro.android.bean.BaseGsonInput;

public class CardTemporaryClosureMobileInput extends BaseGsonInput {

	public String cardItemValue;

	public boolean closeCardParam;

}
