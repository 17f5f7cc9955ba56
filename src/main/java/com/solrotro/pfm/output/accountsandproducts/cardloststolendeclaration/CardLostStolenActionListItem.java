package com.solrotro.pfm.output.accountsandproducts.cardloststolendeclaration;

import com.solrotro.android.bean.BaseGsonOutput;

public class CardLostStolenActionListItem extends BaseGsonOutput {

	public String actionType;

}
