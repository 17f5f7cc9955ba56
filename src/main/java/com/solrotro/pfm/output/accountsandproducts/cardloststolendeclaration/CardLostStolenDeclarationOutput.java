package com.solrotro.pfm.output.accountsandproducts.cardloststolendeclaration;

import com.solrotro.android.bean.BaseGsonOutput;

public class CardLostStolenDeclarationOutput extends BaseGsonOutput {

	public String informationMessage;

	public String actions;

}
