package com.solrotro.pfm.input.accountsandproducts.cardloststolendeclaration;

import com.solrotro.android.bean.BaseGsonInput;

public class CardTemporaryCloseInput extends BaseGsonInput {

	public String cardItemValue;

	public String internetPermissionSelection;

}
