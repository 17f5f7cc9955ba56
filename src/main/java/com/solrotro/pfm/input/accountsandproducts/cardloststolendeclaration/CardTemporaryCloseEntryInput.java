package com.solrotro.pfm.input.accountsandproducts.cardloststolendeclaration;

import com.solrotro.android.bean.BaseGsonInput;

public class CardTemporaryCloseEntryInput extends BaseGsonInput {

	public String selectedCardItemValue;

}
